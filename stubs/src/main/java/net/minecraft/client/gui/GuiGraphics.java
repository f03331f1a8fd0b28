// Stand-in for Minecraft's GuiGraphics
package net.minecraft.client.gui;

import java.util.*;
import java.util.stream.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import org.joml.Vector3f;

/**
 * Draws nothing: each call appends a text line, with positions mapped through the pose, for
 * Minecraft.drawScreen to return.
 */
public class GuiGraphics {
  private final Minecraft minecraft;
  private final PoseStack pose = new PoseStack();
  private final List<String> lines = new ArrayList<>();

  public GuiGraphics(Minecraft minecraft) {
    this.minecraft = minecraft;
  }

  public PoseStack pose() {
    return pose;
  }

  public static void requireTexture(ResourceLocation texture) {
    String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
    // Throws when the texture file is absent from the classpath, where the real game would draw
    // its missing-texture placeholder.
    if (GuiGraphics.class.getClassLoader().getResource(path) == null) {
      throw new IllegalStateException("Missing texture " + texture + " (" + path + ")");
    }
  }

  public void blit(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
    requireTexture(texture);
    record("blit %s uv %d,%d %dx%d at %s", texture, uOffset, vOffset, uWidth, vHeight, at(x, y));
  }

  public void fill(int minX, int minY, int maxX, int maxY, int color) {
    record("fill %s to %s #%08X", at(minX, minY), at(maxX, maxY), color);
  }

  public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
    return text(font, text.getString(), x, y, colorOf(text, color));
  }

  public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
    return text(font, Font.plain(text), x, y, color);
  }

  public void drawCenteredString(Font font, Component text, int x, int y, int color) {
    String plain = text.getString();
    text(font, plain, x - font.width(plain) / 2, y, colorOf(text, color));
  }

  private static int colorOf(Component text, int color) {
    TextColor own = text.getStyle().getColor();
    return own != null ? own.getValue() : color;
  }

  private int text(Font font, String text, int x, int y, int color) {
    record("text \"%s\" at %s #%06X", text, at(x, y), color & 0xFFFFFF);
    return x + font.width(text);
  }

  public void renderItem(ItemStack stack, int x, int y) {
    if (stack.isEmpty()) {
      return;
    }
    int tint = minecraft.getItemColors().getColor(stack, 0);
    record("item %s x%d \"%s\" at %s%s", BuiltInRegistries.ITEM.getKey(stack.getItem()), stack.getCount(),
        stack.getHoverName().getString(), at(x, y),
        tint == -1 ? "" : String.format(Locale.ROOT, " tint #%06X", tint & 0xFFFFFF));
  }

  public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
    // Only durability is recorded; the count text that the real class draws for stacks with a
    // count other than one is left out.
    if (stack.isDamaged()) {
      record("durability %d/%d at %s", stack.getMaxDamage() - stack.getDamageValue(), stack.getMaxDamage(),
          at(x, y));
    }
  }

  public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
    renderComponentTooltip(font, stack.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player,
        TooltipFlag.Default.NORMAL), mouseX, mouseY);
  }

  public void renderComponentTooltip(Font font, List<Component> tooltipLines, int mouseX, int mouseY) {
    record("tooltip at %s: %s", at(mouseX, mouseY),
        tooltipLines.stream().map(Component::getString).collect(Collectors.joining(" | ")));
  }

  public List<String> lines() {
    return lines;
  }

  private String at(int x, int y) {
    Vector3f point = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
    return Math.round(point.x()) + "," + Math.round(point.y());
  }

  private void record(String format, Object... args) {
    lines.add(String.format(Locale.ROOT, format, args));
  }
}
