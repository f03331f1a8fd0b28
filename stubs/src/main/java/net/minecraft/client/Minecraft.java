// Stand-in for the Minecraft client
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.color.item.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.neoforge.server.*;

/**
 * A static singleton that runs no game loop; besides the usual accessors it adds text reports of
 * the open screen and of renderer output, which the real client does not have.
 */
public class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();

  @Nullable
  public ClientLevel level;
  @Nullable
  public LocalPlayer player;
  @Nullable
  public Screen screen;
  @Nullable
  public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
  public final Font font = new Font();
  private final ItemRenderer itemRenderer = new ItemRenderer();
  private final ItemColors itemColors = new ItemColors();
  private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
  public final Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
  public final Map<Object, Object> renderers = new LinkedHashMap<>();

  private Minecraft() {
    TextureAtlas.create(InventoryMenu.BLOCK_ATLAS);
  }

  public static Minecraft getInstance() {
    return INSTANCE;
  }

  public void setScreen(@Nullable Screen screen) {
    this.screen = screen;
    if (screen != null) {
      // Every screen is sized 427 by 240, not to the window's scaled size as in the real client.
      screen.init(this, 427, 240);
    }
  }

  public ItemRenderer getItemRenderer() {
    return itemRenderer;
  }

  public ItemColors getItemColors() {
    return itemColors;
  }

  public BlockRenderDispatcher getBlockRenderer() {
    return blockRenderer;
  }

  public List<String> drawScreen(int mouseX, int mouseY) {
    GuiGraphics graphics = new GuiGraphics(this);
    screen.render(graphics, mouseX, mouseY, 1.0F);
    List<String> lines = new ArrayList<>(graphics.lines());
    lines.add(0, screen.getTitle().getString() + " (" + screen.getClass().getSimpleName() + ")");
    List<AbstractWidget> widgets = widgets();
    for (AbstractWidget widget : widgets) {
      TextColor color = widget.getMessage().getStyle().getColor();
      String what = widget instanceof EditBox box ? "edit \"" + box.getValue() + "\""
          : "button \"" + widget.getMessage().getString() + "\""
          + (color == null ? "" : String.format(Locale.ROOT, " #%06X", color.getValue()));
      lines.add(String.format(Locale.ROOT, "[%d] %s at %d,%d %dx%d%s%s", widgets.indexOf(widget) + 1, what,
          widget.getX(), widget.getY(), widget.width, widget.height, widget.active ? "" : " inactive",
          widget.isFocused() ? " focused" : ""));
    }
    return lines;
  }

  public void clickWidget(int n) {
    List<AbstractWidget> widgets = widgets();
    if (n < 1 || n > widgets.size()) {
      throw new IllegalArgumentException("no widget " + n + " (there are " + widgets.size() + ")");
    }
    AbstractWidget widget = widgets.get(n - 1);
    // Left-clicks the centre of the widget, so a 100x20 widget at 10,20 is clicked at 60.0,30.0.
    screen.mouseClicked(widget.getX() + widget.width / 2.0, widget.getY() + widget.height / 2.0, 0);
  }

  private List<AbstractWidget> widgets() {
    if (screen == null) {
      throw new IllegalStateException("no screen is open");
    }
    return screen.children.stream().filter(widget -> widget.visible).toList();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public List<String> renderReport() {
    // Providers in renderers are replaced in place by what they create, so each one is built once,
    // on the first report.
    renderers.replaceAll((type, p) -> p instanceof EntityRendererProvider e
        ? e.create(new EntityRendererProvider.Context()) : p instanceof BlockEntityRendererProvider b
        ? b.create(new BlockEntityRendererProvider.Context()) : p);
    List<String> lines = new ArrayList<>();
    for (Entity entity : level.entitiesForRendering()) {
      if (renderers.get(entity.getType()) instanceof EntityRenderer renderer) {
        report(lines, String.format(Locale.ROOT, "entity %d %s at %.1f %.1f %.1f:", entity.getId(),
            BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()), entity.getX(), entity.getY(), entity.getZ()),
            buffers -> renderer.render(entity, entity.getYRot(), 1.0F, new PoseStack(), buffers,
            LevelRenderer.getLightColor(level, entity.blockPosition())));
      }
    }
    for (BlockEntity serverSide : ServerLifecycleHooks.getCurrentServer().overworld().getBlockEntities()) {
      BlockEntity blockEntity = level.getBlockEntity(serverSide.getBlockPos());
      if (blockEntity != null && renderers.get(blockEntity.getType()) instanceof BlockEntityRenderer renderer) {
        report(lines, "block entity " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(blockEntity.getType()) + " at "
            + blockEntity.getBlockPos().toShortString() + ":", buffers -> renderer.render(blockEntity, 1.0F,
            new PoseStack(), buffers, LevelRenderer.getLightColor(level, blockEntity.getBlockPos()),
            OverlayTexture.NO_OVERLAY));
      }
    }
    if (lines.isEmpty()) {
      lines.add("nothing to render");
    }
    return lines;
  }

  private static void report(List<String> lines, String header, Consumer<RecordingBufferSource> draw) {
    RecordingBufferSource buffers = new RecordingBufferSource();
    draw.accept(buffers);
    lines.add(header);
    List<String> drawn = buffers.lines();
    if (drawn.isEmpty()) {
      lines.add("  nothing drawn");
    }
    drawn.forEach(line -> lines.add("  " + line));
  }
}
