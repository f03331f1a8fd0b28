// Stand-in for FML's ModContainer: the loaded mod handed to the @Mod constructor (nothing of it is read here).
package net.neoforged.fml;

public class ModContainer {
    public ModContainer(String modId) {
    }
}
