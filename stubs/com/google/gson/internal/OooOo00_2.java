// Stand-in for Gson's ObjectConstructor (com.google.gson.internal).
package com.google.gson.internal;

public interface OooOo00_2 {
    Object OooOooO();
}
