// Stand-in for Mojang's DataFixerUpper.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
