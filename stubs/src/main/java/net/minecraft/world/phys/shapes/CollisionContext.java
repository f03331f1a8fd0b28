// Stand-in for Minecraft's CollisionContext: who is asking for a shape (the stand-in only has the empty context).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};

    static CollisionContext empty() { return EMPTY; }
}
