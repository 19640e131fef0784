#include <jni.h>

/* The feather screen's edge passes. Each reads src and writes every pixel of dst (ARGB, w x h).
 * Pixels outside the image count as opaque, so the image's own border is neither clipped nor
 * softened. */

typedef jint (*feather_pixel)(const jint *p, int w, int h, int x, int y);

/* 1 when (x, y) lies in the image and its alpha is 0. */
static int feather_clear(const jint *p, int w, int h, int x, int y) {
	return x >= 0 && y >= 0 && x < w && y < h && ((unsigned) p[y * w + x] >> 24) == 0;
}

/* Clears a pixel with transparent neighbours on both sides, left and right or above and below:
 * lines one pixel thin and lone pixels. */
static jint feather_spike(const jint *p, int w, int h, int x, int y) {
	if ((feather_clear(p, w, h, x - 1, y) && feather_clear(p, w, h, x + 1, y))
			|| (feather_clear(p, w, h, x, y - 1) && feather_clear(p, w, h, x, y + 1)))
		return 0;
	return p[y * w + x];
}

/* Clears a pixel with a transparent neighbour left, right, above or below. */
static jint feather_clip(const jint *p, int w, int h, int x, int y) {
	if (feather_clear(p, w, h, x - 1, y) || feather_clear(p, w, h, x + 1, y)
			|| feather_clear(p, w, h, x, y - 1) || feather_clear(p, w, h, x, y + 1))
		return 0;
	return p[y * w + x];
}

/* Lowers the alpha to the mean alpha of the 3 x 3 pixels around it (those in the image), never
 * raises it: a straight edge gets 6/9 of 255 = 170. The colour stays. */
static jint feather_smooth(const jint *p, int w, int h, int x, int y) {
	unsigned sum = 0, n = 0, a = (unsigned) p[y * w + x] >> 24;
	for (int j = y - 1; j <= y + 1; j++)
		for (int i = x - 1; i <= x + 1; i++)
			if (i >= 0 && j >= 0 && i < w && j < h) {
				sum += (unsigned) p[j * w + i] >> 24;
				n++;
			}
	if (sum / n < a)
		return (jint) (((unsigned) p[y * w + x] & 0xffffff) | (sum / n << 24));
	return p[y * w + x];
}

static void feather_run(JNIEnv *env, jintArray src, jintArray dst, int w, int h, feather_pixel f) {
	jint *s = (*env)->GetIntArrayElements(env, src, NULL);
	jint *d = (*env)->GetIntArrayElements(env, dst, NULL);
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++)
			d[y * w + x] = f(s, w, h, x, y);
	(*env)->ReleaseIntArrayElements(env, src, s, JNI_ABORT);
	(*env)->ReleaseIntArrayElements(env, dst, d, 0);
}

JNIEXPORT void JNICALL Java_com_ixdator_android_eraser_FeatherActivity_nativeSmooth(JNIEnv *env, jobject obj,
		jintArray src, jintArray dst, jint w, jint h) {
	feather_run(env, src, dst, w, h, feather_smooth);
}

JNIEXPORT void JNICALL Java_com_ixdator_android_eraser_FeatherActivity_nativeRemoveSpike(JNIEnv *env, jobject obj,
		jintArray src, jintArray dst, jint w, jint h) {
	feather_run(env, src, dst, w, h, feather_spike);
}

JNIEXPORT void JNICALL Java_com_ixdator_android_eraser_FeatherActivity_nativeClip1Px(JNIEnv *env, jobject obj,
		jintArray src, jintArray dst, jint w, jint h) {
	feather_run(env, src, dst, w, h, feather_clip);
}
