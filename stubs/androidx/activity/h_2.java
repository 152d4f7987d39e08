package androidx.activity;

/**
 * Stand-in for an androidx.activity class under an obfuscated name: it holds a pending Runnable
 * (c) that MultiActionTask 5 runs once.
 */
public class h_2 {
    public Runnable c;
}
