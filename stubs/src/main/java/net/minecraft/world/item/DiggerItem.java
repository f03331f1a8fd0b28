// Stand-in for Minecraft's DiggerItem
package net.minecraft.world.item;

import net.minecraft.core.component.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.block.*;

public class DiggerItem extends TieredItem {
  /**
   * Takes the Tiers enum, where Minecraft's constructor accepts any Tier.
   */
  public DiggerItem(Tiers tier, TagKey<Block> blocks, Item.Properties properties) {
    super(tier, properties.component(DataComponents.TOOL, tier.createToolProperties(blocks)));
  }

  public static ItemAttributeModifiers createAttributes(Tiers tier, float attackDamage, float attackSpeed) {
    return ItemAttributeModifiers.builder()
        .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
            attackDamage + tier.getAttackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
        .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID,
            attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
        .build();
  }
}
