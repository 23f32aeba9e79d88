/*
 * Pairs a pass-through vertex shader with the per-channel scaling fragment shader. After onInit
 * has stored two uniform locations from LayerShader2, onOutputSizeChanged writes reciprocal sizes
 * to them, but only when the size differs from the last one seen. onInit must run before any size
 * change, or setFloat targets location 0.
 */
package com.lansosdk.box.shader;

import com.lansosdk.box.LayerShader2;

import render.filter.base.ShaderFilter;

/**
 * 输出尺寸变化时, 把宽高的倒数传给shader内 gm1, gm2 对应的位置.
 */
public final class TexelSizeFilter extends ShaderFilter
{
	
	/**
	 * Starting at 0 means the first nonzero output size always triggers an upload.
	 */
	public int lastWidth=0;
	public int lastHeight=0;
	
	/**
	 * Filled in onInit(int) from LayerShader2.getGm1 and getGm2 for this program.
	 */
	public int widthLocation;
	public int heightLocation;
	
	public TexelSizeFilter(){
		super("attribute vec4 position;\n" +
		        "attribute vec4 inputTextureCoordinate;\n" +
		        "attribute vec4 inputTextureCoordinate2;\n" +
		        " \n" +
		        "varying vec2 textureCoordinate;\n" +
		        "varying vec2 textureCoordinate2;\n" +
		        " \n" +
		        "void main()\n" +
		        "{\n" +
		        "    gl_Position = position;\n" +
		        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
		        "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
		        "}",
		        
		        "precision mediump float;\n" +
		        "varying vec2 textureCoordinate;\n" +
		        "uniform sampler2D inputImageTexture;\n" +
		        "uniform sampler2D inputImageTexture2;\n" +
				"uniform sampler2D inputImageTexture3;\n" +
				"uniform sampler2D inputImageTexture4;\n" +
		        " \n" +
		        " uniform lowp float alphaPercent;\n" +
		        " uniform lowp float redPercent;\n" +
		        " uniform lowp float greenPercent;\n" +
		        " uniform lowp float bluePercent;\n" +
		        "\n" +
		        "void main() {\n" +

		        "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
		        "    gl_FragColor=vec4(color.r*redPercent,color.g *greenPercent,color.b *bluePercent,color.a*alphaPercent);" +
		        "}\n");
	}

	@Override
	public final void onInit(int program)
	{
		super.onInit(program);

		//获得 texelWidth ,texelHeight 对应shader内的尺寸.
		widthLocation = LayerShader2.getGm1(getProgram());                  
		heightLocation = LayerShader2.getGm2(getProgram());
	}

	@Override
	public final void onOutputSizeChanged(final int width, final int height)
	{
		super.onOutputSizeChanged(width, height);
		// Repeated sizes are skipped, so two calls with 1280x720 upload once, and a later 640x360
		// writes 1/640 = 0.0015625 and 1/360 ≈ 0.00278.
		if(lastWidth !=width || lastHeight!= height)
		{
			lastWidth=width;
			lastHeight=height;
			// This is float division, so a width of 0 stores positive infinity instead of
			// throwing.
			setFloat(widthLocation, 1.0f / width);
			setFloat(heightLocation, 1.0f /height);    
		}
	}	
}
