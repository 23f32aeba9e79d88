/*
 * Builds a fragment shader that samples only inputImageTexture and multiplies its red, green, blue
 * and alpha by the four percent uniforms. The other three samplers are declared but never read,
 * and both onInit overrides only call the base class.
 */
package com.lansosdk.box.shader;

import render.filter.base.ShaderFilter;

public final class ChannelScaleFilter extends ShaderFilter
{
	// 按 red/green/blue/alpha 百分比缩放各通道颜色
	@Override
	public final String getFragmentShader()
	{
		// A percent of 1.0 keeps a channel and 0.5 halves it, so red 0.8 with redPercent 0.5 gives
		// 0.4.
		return "precision mediump float;\n" +
				"varying vec2 textureCoordinate;\n" +
				"uniform sampler2D inputImageTexture;\n" +
		    	"uniform sampler2D inputImageTexture2;\n" +
				"uniform sampler2D inputImageTexture3;\n" +
				"uniform sampler2D inputImageTexture4;\n" +
				" \n"+
				 " uniform lowp float alphaPercent;\n"+
				 " uniform lowp float redPercent;\n"+
				 " uniform lowp float greenPercent;\n"+
				 " uniform lowp float bluePercent;\n"+
				"\n" +
				"void main() {\n" +
				"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
				"    gl_FragColor=vec4(color.r*redPercent,color.g *greenPercent,color.b *bluePercent,color.a*alphaPercent);"+
				"}\n";
	}

	@Override
	public final void onInit()
	{
		super.onInit();
	}

	@Override
	public final void onInit(int program)
	{
		super.onInit(program);
	}

}
