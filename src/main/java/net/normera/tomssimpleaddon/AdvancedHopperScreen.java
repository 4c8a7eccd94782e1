/*
 * Draws the advanced hopper's window: the background texture centred on screen, the superclass's
 * standard labels, and three centred captions, "Filter", "Speed" and "Stack", in a row above the
 * menu's slots.
 */
package net.normera.tomssimpleaddon;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class AdvancedHopperScreen extends AbstractContainerScreen<AdvancedHopperMenu> {
    private static final Identifier BACKGROUND = TomsSimpleAddon.id("textures/gui/container/advanced_inventory_hopper.png");

    public AdvancedHopperScreen(AdvancedHopperMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 176, 165);
        // Moves the player-inventory caption down to y 69 inside the 165-pixel-tall image, so it
        // sits just above the player's slots.
        this.inventoryLabelY = 69;
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractLabels(graphics, mouseX, mouseY);
        // The captions are centred on x 40, 88 and 136, which puts 48 pixels between each of them.
        drawCenteredLabel(graphics, Component.literal("Filter"), 40);
        drawCenteredLabel(graphics, Component.literal("Speed"), 88);
        drawCenteredLabel(graphics, Component.literal("Stack"), 136);
    }

    private void drawCenteredLabel(GuiGraphicsExtractor graphics, Component label, int centerX) {
        // Half the rendered width is subtracted so the text is centred on centerX, for example a
        // 30-pixel-wide caption centred on 40 starts at x 25.
        int x = centerX - this.font.width(label) / 2;
        // Each caption is drawn at y 45 in opaque dark grey without a shadow, in the same
        // coordinates as the superclass labels.
        graphics.text(this.font, label, x, 45, 0xFF404040, false);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Centres the 176x165 image in the window, so a 400-pixel-wide window gives x (400 - 176)
        // / 2 = 112.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        // Copies the top-left imageWidth x imageHeight region of a 256x256 texture sheet.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, x, y, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
    }
}
