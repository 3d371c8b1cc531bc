// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.opengl.shader;

import java.util.ArrayList;
import java.util.List;

public class ShaderProgramManager {
	private final List<ShaderProgram> mShaderPrograms = new ArrayList<ShaderProgram>();

	public void loadShaderProgram(ShaderProgram pShaderProgram) {
		mShaderPrograms.add(pShaderProgram);
	}
}
