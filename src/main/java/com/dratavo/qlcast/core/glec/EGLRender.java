/*
 * Copies frames from a SurfaceTexture into an encoder's input surface at a paced rate. The
 * constructor makes an EGL context current on its thread, compiles the shader program and wraps an
 * external texture in decodeSurface, which the producer renders into. onFrameAvailable only raises
 * a flag under frameLock. start, run on the constructing thread, waits for that flag, latches the
 * frame, draws a full-screen quad with the frame's transform, stamps and swaps the buffers, then
 * sleeps out the rest of the frame interval. After stop, start releases everything on that same
 * thread.
 */
package com.dratavo.qlcast.core.glec;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 把虚拟显示输出的画面（decode surface，OES 纹理）按固定帧率绘制到编码器的输入 Surface 上。
 * EGL 环境建立在创建它的线程上，start() 在同一线程上循环绘制，直到 stop()。
 */
public class EGLRender implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * 每绘制一帧的回调
     */
    public interface onFrameCallBack {
        /**
         * Called after each frame is swapped to the encoder surface, on the thread running start.
         */
        void onUpdate();

        void onCutScreen(Bitmap bitmap);
    }

    /**
     * Passes the quad's positions through unchanged and transforms the texture coordinates by the
     * SurfaceTexture's matrix for each frame.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * Reading a texture fed by a SurfaceTexture needs a samplerExternalOES together with the OES
     * extension.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /**
     * Four interleaved vertices, each a clip-space position plus a texture coordinate. They are
     * ordered for a triangle strip that covers the whole viewport with the full texture.
     */
    private static final float[] VERTICES = {
            // X, Y, U, V
            -1.0f, -1.0f, 0f, 0f,
            1.0f, -1.0f, 1f, 0f,
            -1.0f, 1.0f, 0f, 1f,
            1.0f, 1.0f, 1f, 1f,
    };

    private final int width;
    private final int height;
    /**
     * The target time for each loop pass, in milliseconds.
     */
    private final long frameIntervalMs;

    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    /**
     * The NO_ values mark objects not yet created or already released.
     */
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    private int program;
    private int textureId;
    private int uSTMatrixHandle;
    private int aPositionHandle;
    private int aTextureHandle;
    /**
     * Refilled from the SurfaceTexture for every latched frame.
     */
    private final float[] stMatrix = new float[16];
    private final FloatBuffer vertexBuffer;

    private SurfaceTexture surfaceTexture;
    private Surface decodeSurface;

    private final Object frameLock = new Object();
    /**
     * Guarded by frameLock. The frame listener sets it and the render loop clears it.
     */
    private boolean frameAvailable;
    /**
     * Volatile because stop is called from a thread other than the one running start.
     */
    private volatile boolean running;
    private onFrameCallBack callBack;

    public EGLRender(Surface encoderInput, int width, int height, int fps) {
        this.width = width;
        this.height = height;
        // Integer division with fps clamped to at least 1. For example, 30 fps gives 33 ms, and 0
        // or a negative value gives 1000 ms.
        this.frameIntervalMs = 1000L / Math.max(1, fps);
        // Four bytes per float, in a direct buffer with native byte order, because
        // glVertexAttribPointer reads from native memory.
        vertexBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(VERTICES).position(0);
        // EGL must be set up and current before surfaceSetup, because creating the program and
        // texture needs a current GL context on this thread.
        eglSetup(encoderInput);
        surfaceSetup();
    }

    public void setCallBack(onFrameCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 虚拟显示的目标 Surface
     */
    public Surface getDecodeSurface() {
        return decodeSurface;
    }

    private void eglSetup(Surface encoderInput) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        // EGL_RECORDABLE_ANDROID asks for a config whose window surfaces can feed a video encoder.
        // Only the first matching config is fetched and used.
        int[] attribList = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(eglDisplay, attribList, 0, configs, 0, configs.length, numConfigs, 0);
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        int[] surfaceAttribs = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], encoderInput, surfaceAttribs, 0);
        // Binds the context to the constructing thread. Every later GL call, including those in
        // start and release, must run on that thread.
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    private void surfaceSetup() {
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        aPositionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        aTextureHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        uSTMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        // External OES textures allow only linear or nearest filtering and clamp-to-edge wrapping,
        // which is what is set here.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        surfaceTexture = new SurfaceTexture(textureId);
        // Buffers are sized to the output width and height, so producer frames match the viewport.
        surfaceTexture.setDefaultBufferSize(width, height);
        surfaceTexture.setOnFrameAvailableListener(this);
        decodeSurface = new Surface(surfaceTexture);
    }

    /**
     * May run on another thread. It only records that a frame is pending and wakes awaitNewImage.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        synchronized (frameLock) {
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /**
     * 在当前线程循环：等新画面、绘制到编码器 Surface、回调，按帧率控制节奏
     */
    public void start() {
        running = true;
        while (running) {
            long begin = System.currentTimeMillis();
            // If no frame arrived within one interval, nothing is drawn or swapped on this pass.
            if (awaitNewImage()) {
                drawImage();
                // The encoder gets the SurfaceTexture timestamp, in nanoseconds, as the frame's
                // presentation time, not the wall clock.
                EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, surfaceTexture.getTimestamp());
                EGL14.eglSwapBuffers(eglDisplay, eglSurface);
                if (callBack != null) {
                    callBack.onUpdate();
                }
            }
            long cost = System.currentTimeMillis() - begin;
            // A pacing example: with a 33 ms interval and a pass that took 10 ms, the thread
            // sleeps 23 ms. A pass that waited the full interval for a frame does not sleep.
            if (cost < frameIntervalMs) {
                try {
                    Thread.sleep(frameIntervalMs - cost);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop, which still falls through to release.
                    break;
                }
            }
        }
        // release runs on the loop's thread, which is the thread the EGL context is current on.
        release();
    }

    public void stop() {
        running = false;
        // Notifying wakes a waiting awaitNewImage, so the loop sees that running is false without
        // waiting out the timeout.
        synchronized (frameLock) {
            frameLock.notifyAll();
        }
    }

    private boolean awaitNewImage() {
        synchronized (frameLock) {
            // Waits at most one frame interval. Several frame callbacks before this check collapse
            // into a single draw.
            if (!frameAvailable) {
                try {
                    frameLock.wait(frameIntervalMs);
                } catch (InterruptedException e) {
                    return false;
                }
            }
            if (!frameAvailable) {
                return false;
            }
            frameAvailable = false;
        }
        // Called outside the lock on the GL thread, this latches the most recent frame into the
        // texture.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(stMatrix);
        return true;
    }

    private void drawImage() {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        // The stride of 16 bytes is one vertex of four floats. Position 0 reads X and Y, and
        // position 2 reads U and V.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(aPositionHandle, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aPositionHandle);
        vertexBuffer.position(2);
        GLES20.glVertexAttribPointer(aTextureHandle, 2, GLES20.GL_FLOAT, false, 16, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aTextureHandle);

        GLES20.glUniformMatrix4fv(uSTMatrixHandle, 1, false, stMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void release() {
        if (decodeSurface != null) {
            decodeSurface.release();
            decodeSurface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound before the surface and context are destroyed, and then the
            // display is terminated.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A failed compile returns 0 instead of a shader handle.
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Compiles both shaders, links them into a new program and returns its handle.
     */
    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        return program;
    }
}
