// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.opengl.shader;

import android.opengl.GLES20;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/** Created and linked on its first bind, through GLES20. */
public class ShaderProgram {
	protected int mProgramID = -1;
	private boolean mLinked;

	public ShaderProgram(String pVertexShaderSource, String pFragmentShaderSource) {
	}

	protected void link(GLState pGLState) throws ShaderProgramLinkException {
		GLES20.glLinkProgram(mProgramID);
	}

	public void bind(GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		if (!mLinked) {
			mProgramID = GLES20.glCreateProgram();
			link(pGLState);
			mLinked = true;
		}
		GLES20.glUseProgram(mProgramID);
	}

	public void unbind(GLState pGLState) throws ShaderProgramException {
	}

	public int getUniformLocation(String pUniformName) {
		return GLES20.glGetUniformLocation(mProgramID, pUniformName);
	}
}
