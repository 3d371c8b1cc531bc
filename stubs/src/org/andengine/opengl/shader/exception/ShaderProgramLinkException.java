// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {
	public ShaderProgramLinkException(String pMessage) {
		super(pMessage);
	}
}
