package com.bumptech.glide.manager;

/**
 * Stand-in for a library class under an obfuscated name: the editor type of diskcache.Entry's
 * currentEditor. Nothing calls a member of it.
 */
public class r_2 {
}
