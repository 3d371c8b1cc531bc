// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {
	public ShaderProgramException(String pMessage) {
		super(pMessage);
	}
}
