/*
 * Defines a singleton AndEngine shader program that draws a texture with a circular ripple
 * distortion. bindUniforms feeds it values from RippleWallpaperGame.Instance: the surface size,
 * the drop centre, the current time and aliveTimer. link caches the uniform locations that bind
 * and bindUniforms write, so linking has to happen first. bind switches off the colour attribute
 * array, and unbind switches it back on for other programs.
 */
package dortera.aircraftbrainstorm.wallpaper;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class RippleShaderProgram extends ShaderProgram {
	/**
	 * The resolution uniform packs the surface width and height in xy and the drop centre in zw,
	 * mapped from 0..1 to -1..1. The centre is where cPos is zero, at normalised position -tPos,
	 * so zw of (0.5, 0.5) centres the ripple on the screen. time.y scales both the ring frequency
	 * (8*time.y) and the amplitude (0.05*time.y), so a time.y of 0 samples the texture
	 * undistorted. time.x*4 moves the rings.
	 */
	public static final String FRAGMENTSHADER
	= "precision mediump float;\n"
	+ "uniform sampler2D u_texture_0;\n"
	+ "varying mediump vec2 v_textureCoordinates;\n"

	+ "uniform vec4 resolution;\n"
	+ "uniform vec2 time;\n"

	+ "void main() {\n"
	+ "\tvec2 tap = resolution.zw;\n"
	+ "\tvec2 tPos = -1.0 + 2.0 * tap.xy;\n"
	+ "\tvec2 cPos = -1.0 + 2.0 * gl_FragCoord.xy / resolution.xy;\n"
	+ "\tcPos = cPos + tPos;\n"
	+ "\tfloat cLength = length(cPos);\n"

	+ "\tfloat radius = 8.0 * time.y;\n"
	+ "\tfloat amplitude = 0.05 * time.y;\n"

	+ "\tvec2 uv = gl_FragCoord.xy/resolution.xy+(cPos/cLength)*cos(cLength*radius-time.x *4.0)*amplitude;\n"
	+ "\tvec3 col = texture2D(u_texture_0,uv).xyz;\n"
	+ "\tgl_FragColor = vec4(col,1.0); \n"
	+ "}";
	
	/**
	 * Passes the texture coordinates through unchanged. The fragment shader samples from
	 * gl_FragCoord instead, so the texture is read in screen space.
	 */
	public static final String VERTEXSHADER
	= "uniform mat4 u_modelViewProjectionMatrix;\n"
	+ "attribute vec4 a_position;\n"
	+ "attribute vec2 a_textureCoordinates;\n"
	+ "varying vec2 v_textureCoordinates;\n"
	+ "void main() {\n"
	+ "\tv_textureCoordinates = a_textureCoordinates;\n"
	+ "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n"
	+ "}";

	/**
	 * These stay at -1 until link runs, and OpenGL ES ignores uniform calls made with location -1.
	 */
	public static int sUniformModelViewPositionMatrixLocation = -1;
	public static int sUniformTexture0Location = -1;

	private static RippleShaderProgram INSTANCE;

	private static final String UNIFORM_RESOLUTION = "resolution";
	private static final String UNIFORM_TIME = "time";

	public static int sUniformResolution = -1;
	public static int sUniformTime = -1;
	public static int sUniformLiveTimer = -1;
	public static int sUniformCenterLocation = -1;

	private RippleShaderProgram() {
		super(VERTEXSHADER, FRAGMENTSHADER);
	}

	public static RippleShaderProgram getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new RippleShaderProgram();
		}
		return INSTANCE;
	}
	
	/**
	 * glUniform writes to the program currently in use, so this must be called while this program
	 * is bound.
	 */
	public static void bindUniforms() {
		Camera camera = RippleWallpaperGame.Instance.getEngine().getCamera();
		int w = camera.getSurfaceWidth();
		int h = camera.getSurfaceHeight();
		GLES20.glUniform4f(sUniformResolution, w, h, RippleWallpaperGame.Instance.mDropCenterX, RippleWallpaperGame.Instance.mDropCenterY);
		GLES20.glUniform2f(sUniformTime, RippleWallpaperGame.Instance.currentTime, RippleWallpaperGame.Instance.aliveTimer);
	}

	@Override // overrode binding attribute location
	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
		// Attribute bindings only take effect at link time, so they must be set before super.link.
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION,
				ShaderProgramConstants.ATTRIBUTE_POSITION);
		GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION,
				ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);

		super.link(pGLState);

		// Uniform locations exist only after a successful link.
		sUniformModelViewPositionMatrixLocation = this.getUniformLocation(ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX);
		sUniformTexture0Location = this.getUniformLocation(ShaderProgramConstants.UNIFORM_TEXTURE_0);
		sUniformResolution = this.getUniformLocation(UNIFORM_RESOLUTION);
		sUniformTime = this.getUniformLocation(UNIFORM_TIME);
	}

	@Override
	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		// This program has no colour attribute. The array is disabled here and re-enabled in
		// unbind for other shaders.
		GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.bind(pGLState, pVertexBufferObjectAttributes);

		GLES20.glUniformMatrix4fv(sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		// The sampler reads from texture unit 0.
		GLES20.glUniform1i(sUniformTexture0Location, 0);
	}

	@Override
	public void unbind(final GLState pGLState) throws ShaderProgramException {
		GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
		super.unbind(pGLState);
	}
}
