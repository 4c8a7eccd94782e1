/*
 * Draws the auto crafter GUI for AutoCrafterMenu: background texture, scaled labels, lock and
 * clear buttons, and a faded preview of the crafting result. Buttons only send the menu's button
 * ids to the server, where clickMenuButton acts. The lock label is then re-read each tick from the
 * synced lock flag.
 */
package net.normera.tomssimpleaddon;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

public class AutoCrafterScreen extends AbstractContainerScreen<AutoCrafterMenu> {
	private static final Identifier BACKGROUND = TomsSimpleAddon.id("textures/gui/container/auto_crafter.png");
	private static final float LABEL_SCALE = 0.75F;

	private Button lockButton;

	public AutoCrafterScreen(AutoCrafterMenu menu, Inventory inventory, Component title) {
		// 176 by 232 panel, matching the texture region drawn in extractBackground.
		super(menu, inventory, title, 176, 232);
		// Moves the vanilla title off screen, because extractLabels draws its own scaled title.
		this.titleLabelY = -1000;
		this.inventoryLabelX = 8;
		this.inventoryLabelY = 139;
	}

	@Override
	protected void init() {
		super.init();
		int x = (this.width - this.imageWidth) / 2;
		int y = (this.height - this.imageHeight) / 2;
		this.lockButton = this.addRenderableWidget(Button.builder(this.lockLabel(), button -> this.sendButton(AutoCrafterMenu.LOCK_BUTTON))
				.bounds(x + 20, y + 84, 54, 20)
				.build());
		this.addRenderableWidget(Button.builder(Component.translatable("button.toms_simple_addon.clear"), button -> this.sendButton(AutoCrafterMenu.CLEAR_BUTTON))
				.bounds(x + 80, y + 84, 54, 20)
				.build());
	}

	private void sendButton(int id) {
		// Guards against a missing client or game mode, in which case the click sends nothing.
		if (this.minecraft != null && this.minecraft.gameMode != null) {
			this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
		}
	}

	private Component lockLabel() {
		return Component.translatable(this.menu.isLocked() ? "button.toms_simple_addon.unlock" : "button.toms_simple_addon.lock");
	}

	@Override
	protected void containerTick() {
		super.containerTick();
		// Refreshed every tick because the lock state changes only when the server's data sync
		// arrives.
		if (this.lockButton != null) {
			this.lockButton.setMessage(this.lockLabel());
		}
	}

	@Override
	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		super.extractLabels(graphics, mouseX, mouseY);

		Component screenTitle = Component.translatable("menu.toms_simple_addon.auto_crafter");
		// Centres the title at its scaled width, e.g. an 80-pixel title becomes 60, giving x =
		// (176 - 60) / 2 = 58.
		int scaledTitleWidth = Math.round(this.font.width(screenTitle) * LABEL_SCALE);
		drawScaledLabel(graphics, screenTitle, (this.imageWidth - scaledTitleWidth) / 2, 3, LABEL_SCALE);
		drawScaledLabel(graphics, Component.translatable("label.toms_simple_addon.preset"), 20, 13, LABEL_SCALE);
		drawScaledLabel(graphics, Component.translatable("label.toms_simple_addon.output"), 138, 32, LABEL_SCALE);
		// The secondary output label is split over two lines at a smaller scale.
		drawScaledLabel(graphics, Component.translatable("label.toms_simple_addon.secondary"), 138, 55, 0.6F);
		drawScaledLabel(graphics, Component.translatable("label.toms_simple_addon.output"), 138, 63, 0.6F);
		drawScaledLabel(graphics, Component.translatable("label.toms_simple_addon.buffer"), 7, 106, LABEL_SCALE);

		// Show the expected result greyed out while the output slot is empty
		ItemStack preview = this.menu.getPreviewStack();
		// The preview shows only when the output slot is empty, drawn at the output slot's
		// position with a translucent grey fill over its 16-pixel square.
		if (this.menu.getOutputStack().isEmpty() && !preview.isEmpty()) {
			graphics.fakeItem(preview, 116, 28);
			graphics.fill(116, 28, 132, 44, 0x70C6C6C6);
		}
	}

	private void drawScaledLabel(GuiGraphicsExtractor graphics, Component label, int x, int y, float scale) {
		Matrix3x2fStack matrices = graphics.pose();
		// Push, translate then scale, so the text is drawn at the origin at the chosen size. The
		// pop restores the matrix for later drawing.
		matrices.pushMatrix();
		matrices.translate(x, y);
		matrices.scale(scale, scale);
		graphics.text(this.font, label, 0, 0, 0xFF404040, false);
		matrices.popMatrix();
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(graphics, mouseX, mouseY, partialTick);
		int x = (this.width - this.imageWidth) / 2;
		int y = (this.height - this.imageHeight) / 2;
		graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, x, y, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
	}
}
