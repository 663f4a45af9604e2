// Stands in for Minecraft's GuiGraphicsExtractor: records what is drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public Component tooltip;

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        // Only the width is kept here; the texture, position and UV are ignored, while the game's
        // class draws the quad.
        blits.add(new Blit(width));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        texts.add(new Text(text, color));
    }

    public void setTooltipForNextFrame(Font font, Component text, int mouseX, int mouseY) {
        tooltip = text;
    }

    public record Blit(int width) {
    }

    public record Text(Component text, int color) {
    }
}
