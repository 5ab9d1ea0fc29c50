/*
 * Formats one byte as two lowercase hex digits, so (byte) -1 gives "ff", through a single shared
 * INSTANCE that KeyVault.toHex applies per byte.
 */
package com.jaldalix.app;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ByteToHex extends Lambda<CharSequence> implements Function1<Byte, CharSequence> {
    public static final ByteToHex INSTANCE = new ByteToHex(1);

    public ByteToHex(int arity) {
        super(arity);
    }

    @Override
    public final String invoke(Byte b) {
        return String.format("%02x", b);
    }
}
