// Stand-in for Minecraft's ItemRenderer
package net.minecraft.client.renderer.entity;

import java.util.*;
import javax.annotation.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import org.joml.*;

public class ItemRenderer {
  public void renderStatic(@Nullable LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext,
              boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource,
              @Nullable Level level, int packedLight, int packedOverlay, int seed) {
    // Only records the stack and its transformed origin, and only into a RecordingBufferSource;
    // any other buffer gets nothing.
    if (stack.isEmpty() || !(bufferSource instanceof RecordingBufferSource recording)) {
      return;
    }
    Vector3f at = poseStack.last().pose().transformPosition(0, 0, 0, new Vector3f());
    recording.item(String.format(Locale.ROOT, "%s x%d %s at %.2f %.2f %.2f",
        BuiltInRegistries.ITEM.getKey(stack.getItem()), stack.getCount(),
        displayContext.name().toLowerCase(Locale.ROOT), at.x(), at.y(), at.z()));
  }
}
