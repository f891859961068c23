// Stand-in for Umeng social's SocializeEntity: the descriptor a social service works under, handed to listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public String toString() {
        return "SocializeEntity[" + descriptor + "]";
    }
}
