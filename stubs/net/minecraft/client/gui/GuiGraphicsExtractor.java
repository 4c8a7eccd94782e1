// Stand-in for the game's GuiGraphicsExtractor: records what a screen draws, at positions after its pose.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	public final List<String> drawn = new ArrayList<>();
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public Matrix3x2fStack pose() {
		return pose;
	}

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		drawn.add("text " + text.getString() + " at " + at(x, y));
	}

	/** Loads the texture from the classpath first: a missing texture or one of another size fails. */
	public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// This stub throws when the file is absent or its size differs, unlike the game, which
		// draws a missing-texture image and uses the given size for scaling without checking it.
		try (InputStream in = GuiGraphicsExtractor.class.getResourceAsStream("/assets/" + texture.namespace() + "/" + texture.path())) {
			BufferedImage image = in == null ? null : ImageIO.read(in);
			if (image == null || image.getWidth() != textureWidth || image.getHeight() != textureHeight) {
				throw new IllegalStateException("No " + textureWidth + "x" + textureHeight + " texture " + texture);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		drawn.add("blit " + texture + " " + width + "x" + height + " at " + at(x, y));
	}

	public void fakeItem(ItemStack stack, int x, int y) {
		drawn.add("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " at " + at(x, y));
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		drawn.add("fill " + at(x1, y1) + " to " + at(x2, y2));
	}

	private String at(int x, int y) {
		Vector2f position = pose.transformPosition(new Vector2f(x, y));
		return Math.round(position.x) + "," + Math.round(position.y);
	}
}
