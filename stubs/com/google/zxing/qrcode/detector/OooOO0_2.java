// Stand-in for Flutter's DartExecutor (obfuscated name): the messenger system channels are bound to;
// delivers messages like the plain messenger it extends.
package com.google.zxing.qrcode.detector;

public class OooOO0_2 extends o000oOoo.oo000o {
}
