package de.cyvevia.kmp.network;

public final class R {
    private R() {}
}
