package app.messaging;

import io.flutter.plugins.imagepicker.*;
import java.nio.ByteBuffer;
import java.util.*;
import org.junit.*;

public class StandardMessageCodecTest {
    @Test
    public void paddedClassValueReachesPickImages() {
        byte[] bytes = {12, 3, -128, 12, 3, 6, 0, 0, 0, 0, 0, 0, 0, 0, 4, 64, 7, 1, 'a', 10, 1, 0, 0, 0,
            1, 1, 0, 0, 0, 0, 0, 0, 0, 0};
        List<?>[] fields = {null};
        io.flutter.plugin.common.BinaryMessenger messenger = new io.flutter.plugin.common.BinaryMessenger();
        app.bridge.PigeonChannels.setUpImagePicker(messenger, (OooOOOO_2) java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {OooOOOO_2.class}, (proxy, method, a) -> fields[0] = (List<?>) a[0]));
        messenger.send("dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages", ByteBuffer.wrap(bytes), null);
        Assert.assertEquals(ByteBuffer.wrap(bytes), o00Oo0.OooO0Oo.encodeMessage(Arrays.asList(new o00Oo0.Value(128, fields[0]), null, null)));
    }
}
