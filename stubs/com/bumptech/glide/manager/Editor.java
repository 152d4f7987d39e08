package com.bumptech.glide.manager;

/**
 * Stand-in for a library class that no served library has publicly: the editor type of
 * diskcache.Entry's currentEditor. Nothing calls a member of it.
 */
public class Editor {
}
