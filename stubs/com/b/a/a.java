// Stand-in for the animation library's Animation base class (obfuscated com.b.a.a): animates one view and tells its
// listener at the end.
package com.b.a;

import android.view.View;

public abstract class a {
    protected final View view;
    protected long duration = 500;
    protected b listener;

    protected a(View view) {
        this.view = view;
    }

    /** animate() */
    public abstract void a();

    protected void finished() {
        if (listener != null) {
            listener.a(this);
        }
    }
}
