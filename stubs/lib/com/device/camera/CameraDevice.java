// Stand-in for the phone's camera, a device this machine doesn't have. The open camera hands its
// preview callback the frames in front of the lens as luminance bytes (the Y plane: the first
// width*height bytes of the NV21 frames a real camera preview delivers). Nothing is in front of
// the lens unless a test shows it a picture with show(...); the app's scanner decodes the frames
// with zxing for real.
package com.device.camera;

public class CameraDevice {
    /** Gets the preview frames. */
    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private static CameraDevice opened;
    private PreviewCallback callback;

    public static CameraDevice open() {
        opened = new CameraDevice();
        return opened;
    }

    public void startPreview(PreviewCallback callback) {
        this.callback = callback;
    }

    public void release() {
        callback = null;
        if (opened == this) {
            opened = null;
        }
    }

    /** For tests: holds a picture (ARGB pixels, row after row) in front of the lens for one frame. */
    public static void show(int[] pixels, int width, int height) {
        byte[] frame = new byte[width * height];
        for (int i = 0; i < frame.length; i++) {
            int p = pixels[i];
            frame[i] = (byte) ((((p >> 16) & 0xff) + ((p >> 8) & 0xff) * 2 + (p & 0xff)) / 4);
        }
        if (opened != null && opened.callback != null) {
            opened.callback.onPreviewFrame(frame, width, height);
        }
    }
}
