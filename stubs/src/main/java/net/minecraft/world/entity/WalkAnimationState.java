// Stand-in for Minecraft's WalkAnimationState
package net.minecraft.world.entity;

public class WalkAnimationState {
  private float speedOld;
  private float speed;
  private float position;

  public void update(float movementSpeed, float multiplier) {
    this.speedOld = this.speed;
    this.speed += (movementSpeed - this.speed) * multiplier;
    this.position += this.speed;
  }

  public float speed(float partialTick) {
    return this.speedOld + (this.speed - this.speedOld) * partialTick;
  }

  public float position(float partialTick) {
    return this.position - this.speed * (1.0F - partialTick);
  }
}
