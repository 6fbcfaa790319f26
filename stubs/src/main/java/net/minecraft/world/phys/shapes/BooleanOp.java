// Stand-in for Minecraft's BooleanOp: how Shapes.join combines two shapes; only OR is provided.
package net.minecraft.world.phys.shapes;

public final class BooleanOp {
    /** OR: the union of both shapes. */
    public static final BooleanOp f_82695_ = new BooleanOp("OR");

    private final String name;

    private BooleanOp(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
