// Stand-in for Minecraft's ItemRenderer: records each item it is asked to draw into a recording buffer source.
package net.minecraft.client.renderer.entity;

import java.util.Locale;

import javax.annotation.Nullable;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public void renderStatic(@Nullable LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext,
                             boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource,
                             @Nullable Level level, int packedLight, int packedOverlay, int seed) {
        if (stack.isEmpty() || !(bufferSource instanceof RecordingBufferSource recording)) {
            return;
        }
        Vector3f at = poseStack.last().pose().transformPosition(0, 0, 0, new Vector3f());
        recording.item(String.format(Locale.ROOT, "%s x%d %s at %.2f %.2f %.2f",
                BuiltInRegistries.ITEM.getKey(stack.getItem()), stack.getCount(),
                displayContext.name().toLowerCase(Locale.ROOT), at.x(), at.y(), at.z()));
    }
}
