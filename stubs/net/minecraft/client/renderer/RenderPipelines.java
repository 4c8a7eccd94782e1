// Stand-in for the game's render pipelines: the one that the mod names.
package net.minecraft.client.renderer;

public final class RenderPipelines {
	public static final String GUI_TEXTURED = "gui_textured";
}
