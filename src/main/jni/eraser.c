#include <jni.h>
#include <stdlib.h>

/* the largest difference between two colours in any of their four channels */
static int eraser_diff(jint a, jint b) {
	int s, d, max = 0;
	for (s = 0; s < 32; s += 8) {
		d = abs(((a >> s) & 255) - ((b >> s) & 255));
		if (d > max) {
			max = d;
		}
	}
	return max;
}

/* the k-th of the four neighbours of pixel i, or -1 off the image */
static int eraser_neighbour(int i, int k, int w, int n) {
	switch (k) {
	case 0:
		return i % w > 0 ? i - 1 : -1;
	case 1:
		return i % w < w - 1 ? i + 1 : -1;
	case 2:
		return i - w;
	default:
		return i + w < n ? i + w : -1;
	}
}

/*
 * Clears the pixels connected to (x, y) whose colour differs from its colour by at most the
 * activity's autoThreshold in every channel.
 */
JNIEXPORT void JNICALL Java_com_ixdator_android_eraser_EraserActivity_nativeFloodFill(JNIEnv *env,
		jobject activity, jintArray data, jint w, jint h, jint x, jint y) {
	jfieldID field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, activity), "autoThreshold", "D");
	int threshold = (int) (*env)->GetDoubleField(env, activity, field);
	int n = w * h, top = 0, i, j, k;
	jint *p = (*env)->GetIntArrayElements(env, data, NULL);
	jint seed = p[y * w + x];
	int *stack = malloc(n * sizeof(int));
	char *seen = calloc(n, 1);

	stack[top++] = y * w + x;
	seen[y * w + x] = 1;
	while (top > 0) {
		i = stack[--top];
		p[i] = 0;
		for (k = 0; k < 4; k++) {
			j = eraser_neighbour(i, k, w, n);
			if (j >= 0 && !seen[j] && eraser_diff(p[j], seed) <= threshold) {
				seen[j] = 1;
				stack[top++] = j;
			}
		}
	}
	free(stack);
	free(seen);
	(*env)->ReleaseIntArrayElements(env, data, p, 0);
}

/* queues the free neighbours of pixel i by their colour step from it */
static void eraser_queue(int i, jint *p, char *label, int *head, int *next, int *level, int w, int n) {
	int k, j, d;
	for (k = 0; k < 4; k++) {
		j = eraser_neighbour(i, k, w, n);
		if (j >= 0 && !label[j]) {
			label[j] = 3;
			d = eraser_diff(p[i], p[j]);
			next[j] = head[d];
			head[d] = j;
			if (d < *level) {
				*level = d;
			}
		}
	}
}

/*
 * Grows the keep (blue) and remove (red) markers over the image, the smallest colour steps first,
 * and clears what the remove markers win. Without both kinds of marker it returns false and
 * leaves data as it was.
 */
JNIEXPORT jboolean JNICALL Java_com_ixdator_android_eraser_EraserActivity_nativeWaterShed(JNIEnv *env,
		jobject activity, jintArray data, jintArray markers, jint w, jint h) {
	int n = w * h, keep = 0, remove = 0, level = 0, i, j, k, d, best;
	jint *p = (*env)->GetIntArrayElements(env, data, NULL);
	jint *m = (*env)->GetIntArrayElements(env, markers, NULL);
	/* 0 free, 1 keep, 2 remove, 3 queued */
	char *label = calloc(n, 1);
	/* a queue per colour step: head[step] starts a list of pixels linked through next */
	int head[256], *next = malloc(n * sizeof(int));

	for (i = 0; i < 256; i++) {
		head[i] = -1;
	}
	for (i = 0; i < n; i++) {
		if (m[i] == (jint) 0xff0000ff) {
			label[i] = 1;
			keep = 1;
		} else if (m[i] == (jint) 0xffff0000) {
			label[i] = 2;
			remove = 1;
		}
	}
	if (keep && remove) {
		for (i = 0; i < n; i++) {
			if (label[i] == 1 || label[i] == 2) {
				eraser_queue(i, p, label, head, next, &level, w, n);
			}
		}
		while (level < 256) {
			i = head[level];
			if (i < 0) {
				level++;
				continue;
			}
			head[level] = next[i];
			/* the pixel joins its most alike labelled neighbour */
			best = 256;
			for (k = 0; k < 4; k++) {
				j = eraser_neighbour(i, k, w, n);
				if (j >= 0 && (label[j] == 1 || label[j] == 2) && (d = eraser_diff(p[i], p[j])) < best) {
					best = d;
					label[i] = label[j];
				}
			}
			eraser_queue(i, p, label, head, next, &level, w, n);
		}
		for (i = 0; i < n; i++) {
			if (label[i] == 2) {
				p[i] = 0;
			}
		}
	}
	free(label);
	free(next);
	(*env)->ReleaseIntArrayElements(env, markers, m, JNI_ABORT);
	(*env)->ReleaseIntArrayElements(env, data, p, keep && remove ? 0 : JNI_ABORT);
	return keep && remove;
}
