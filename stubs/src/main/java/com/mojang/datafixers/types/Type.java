// Stand-in for DataFixerUpper's Type: only named by BlockEntityType.Builder.build, which is given null.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
