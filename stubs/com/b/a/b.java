// Stand-in for the animation library's AnimationListener (obfuscated com.b.a.b): a(animation) = onAnimationEnd.
package com.b.a;

public interface b {
    void a(a animation);
}
