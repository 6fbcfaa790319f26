// Stand-in for Forge's ExistingFileHelper: tells data providers which resources exist (here: none are checked).
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
