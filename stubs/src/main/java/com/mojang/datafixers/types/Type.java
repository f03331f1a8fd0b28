// Stand-in for DataFixerUpper's Type: a data-fixer type (never used by the stand-in; block-entity types are built with null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
