/*
 * Stand-in for libEpsonESCLabelSDK.so, the native half of the Epson ESC/Label SDK (its Java half is in
 * src/main/java/com/epson/ijprinter/esclabelsdk; the vendor library is served by no registry). build/prepare.sh
 * compiles it for the host into target/native. It talks to the printer over TCP, to "host" or "host:port" (port
 * 9100 unless given), in ZPL-style ESC/Label commands:
 *  - identify: "~HI\r\n" -> STX model,firmware,dots-per-mm,memory,options ETX CR LF;
 *  - serial: "~H(IMP,S\r\n" -> 10 header bytes, the serial number, 3 trailer bytes (the reply the USB path reads);
 *  - status: "~HS\r\n" -> the three host status strings (line 1 field 2 paper out, field 3 pause; line 2 field 3
 *    head open), then "~H(IMP,I\r\n" -> 10 header bytes, "black,cyan,magenta,yellow,maintenance box" levels, 3
 *    trailer bytes;
 *  - print: one page per print call, drawn band by band (256 rows) through drawForNative; each band goes as a PNG
 *    object "~DYR:EPSB<n>,P,P,<size>,,<png>", then the format "^XA^PW<w>^LL<h>^MN<m>^MM<m>", one "^FX<key>=<value>^FS"
 *    for each print setting, "^FO0,<top>^IMR:EPSB<n>.PNG^FS" for each band, "^PQ<copies>^XZ". Paper sizes are at
 *    300 dpi (108 x 152.4 mm = 1276 x 1800 dots, 108 x 174.8 mm = 1276 x 2064), custom sizes in dots. The
 *    renderer's boolean answer is not used.
 * Network discovery sends "~HI\r\n" by UDP to the system property epson.search ("host:port", by default
 * 255.255.255.255:9100); printers answer from their raw-print port, and each one that answers is probed by TCP.
 * The tests find it through -Djava.library.path (pom.xml). The JVM binds a native library to one class loader, so
 * every test that uses the SDK classes must run in the same Robolectric sandbox (@GraphicsMode(NATIVE), sdk 35).
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netdb.h>
#include <poll.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#define PKG "com/epson/ijprinter/esclabelsdk/"
#define BAND 256
#define TIMEOUT_MS 5000

typedef struct { volatile int cancel; } Job;

static volatile int discovery_stop, discovery_busy;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) { return JNI_VERSION_1_6; }

/* "host" or "host:port" -> socket address; 0 on success */
static int resolve(const char *location, struct sockaddr_in *sa) {
    char host[256];
    int port = 9100;
    snprintf(host, sizeof host, "%s", location);
    char *colon = strrchr(host, ':');
    if (colon) { *colon = 0; port = atoi(colon + 1); }
    struct addrinfo hints = {0}, *res;
    hints.ai_family = AF_INET;
    if (getaddrinfo(host, NULL, &hints, &res) != 0) return -1;
    *sa = *(struct sockaddr_in *)res->ai_addr;
    sa->sin_port = htons(port);
    freeaddrinfo(res);
    return 0;
}

static void set_timeout(int fd) {
    struct timeval tv = {TIMEOUT_MS / 1000, 0};
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
}

static int open_printer(const char *location) {
    struct sockaddr_in sa;
    if (resolve(location, &sa) != 0) return -1;
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    if (fd < 0) return -1;
    set_timeout(fd);
    if (connect(fd, (struct sockaddr *)&sa, sizeof sa) != 0) { close(fd); return -1; }
    return fd;
}

static int send_all(int fd, const void *data, size_t len) {
    const char *p = data;
    while (len > 0) {
        ssize_t n = send(fd, p, len, MSG_NOSIGNAL);
        if (n <= 0) return -1;
        p += n; len -= n;
    }
    return 0;
}

/* Sends cmd and reads a reply until its last byte is LF after an ETX, or the reply has `lines` such ends. */
static int query(int fd, const char *cmd, char *reply, int size, int lines) {
    if (send_all(fd, cmd, strlen(cmd)) != 0) return -1;
    int len = 0, ends = 0;
    while (len < size - 1 && ends < lines) {
        ssize_t n = recv(fd, reply + len, 1, 0);
        if (n <= 0) return -1;
        if (reply[len] == '\n' && len > 1 && reply[len - 2] == 3) ends++;
        len++;
    }
    reply[len] = 0;
    return len;
}

static jstring jstr(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s); }

static void call_setter(JNIEnv *env, jobject printer, const char *name, const char *value) {
    jclass cls = (*env)->GetObjectClass(env, printer);
    jmethodID m = (*env)->GetMethodID(env, cls, name, "(Ljava/lang/String;)V");
    jstring s = jstr(env, value);
    (*env)->CallVoidMethod(env, printer, m, s);
    (*env)->DeleteLocalRef(env, s);
    (*env)->DeleteLocalRef(env, cls);
}

/* Identifies the printer at location; NULL when it does not answer. */
static jobject probe(JNIEnv *env, const char *location, char *serial_out, int serial_size) {
    int fd = open_printer(location);
    if (fd < 0) return NULL;
    char hi[512], sn[256], model[128], id[512];
    int n = query(fd, "~HI\r\n", hi, sizeof hi, 1);
    int m = n > 0 ? query(fd, "~H(IMP,S\r\n", sn, sizeof sn, 1) : -1;
    close(fd);
    if (n < 2 || hi[0] != 2 || m < 13) return NULL;
    int i = 0;
    for (; i < (int)sizeof model - 1 && hi[i + 1] && hi[i + 1] != ',' && hi[i + 1] != 3; i++) model[i] = hi[i + 1];
    model[i] = 0;
    sn[m - 3] = 0;
    snprintf(serial_out, serial_size, "%s", sn + 10);
    jclass cls = (*env)->FindClass(env, PKG "EPSLabelPrinter");
    jobject printer = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    (*env)->DeleteLocalRef(env, cls);
    snprintf(id, sizeof id, "P#0020#N#%s?%s#%s", model, location, serial_out);
    call_setter(env, printer, "setModelName", model);
    call_setter(env, printer, "setLocation", location);
    call_setter(env, printer, "setSerialNumber", serial_out);
    call_setter(env, printer, "setPrinterID", id);
    return printer;
}

static char *location_of(JNIEnv *env, jobject printer, char *buf, int size) {
    jclass cls = (*env)->GetObjectClass(env, printer);
    jstring loc = (*env)->CallObjectMethod(env, printer, (*env)->GetMethodID(env, cls, "getLocation", "()Ljava/lang/String;"));
    (*env)->DeleteLocalRef(env, cls);
    buf[0] = 0;
    if (loc == NULL) return buf;
    const char *s = (*env)->GetStringUTFChars(env, loc, NULL);
    snprintf(buf, size, "%s", s);
    (*env)->ReleaseStringUTFChars(env, loc, s);
    return buf;
}

/* ---- EPSLabelPrinter ---- */

JNIEXPORT void JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinter_nativeInit(JNIEnv *env, jclass cls) {}

static int field(const char *line, int index) {
    for (int i = 0; i < index && line; i++) { line = strchr(line, ','); if (line) line++; }
    return line ? atoi(line) : 0;
}

JNIEXPORT jobject JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinter_nativeRequestStatus(JNIEnv *env, jobject self) {
    char location[256], hs[512], ink[256];
    int state = 1, levels[5], count = 0;
    int fd = open_printer(location_of(env, self, location, sizeof location));
    if (fd >= 0) {
        if (query(fd, "~HS\r\n", hs, sizeof hs, 3) > 0) {
            char *line2 = strchr(hs + 1, 2);
            if (field(hs + 1, 1)) state = 7;
            else if (line2 && field(line2 + 1, 2)) state = 2;
            else if (field(hs + 1, 2)) state = 10;
            else state = 0;
            int n = query(fd, "~H(IMP,I\r\n", ink, sizeof ink, 1);
            if (n > 13) {
                ink[n - 3] = 0;
                for (char *p = ink + 10; p && count < 5; count++) { levels[count] = atoi(p); p = strchr(p, ','); if (p) p++; }
            }
        }
        close(fd);
    }
    jclass infoCls = (*env)->FindClass(env, PKG "EPSLabelPrinterStatus$SupplyInfo");
    jmethodID infoNew = (*env)->GetMethodID(env, infoCls, "<init>", "(II)V");
    jobjectArray infos = (*env)->NewObjectArray(env, count, infoCls, NULL);
    for (int i = 0; i < count; i++) {
        jobject info = (*env)->NewObject(env, infoCls, infoNew, i, levels[i]);
        (*env)->SetObjectArrayElement(env, infos, i, info);
        (*env)->DeleteLocalRef(env, info);
    }
    jclass cls = (*env)->FindClass(env, PKG "EPSLabelPrinterStatus");
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(I[L" PKG "EPSLabelPrinterStatus$SupplyInfo;)V"), state, infos);
}

/* settings.get(key) as an int (Number, Boolean or numeric text), or dflt when absent */
static int setting(JNIEnv *env, jobject settings, const char *key, int dflt, char *text, int size) {
    if (text) text[0] = 0;
    if (settings == NULL) return dflt;
    jclass mapCls = (*env)->FindClass(env, "java/util/Map");
    jstring k = jstr(env, key);
    jobject v = (*env)->CallObjectMethod(env, settings, (*env)->GetMethodID(env, mapCls, "get", "(Ljava/lang/Object;)Ljava/lang/Object;"), k);
    (*env)->DeleteLocalRef(env, k);
    (*env)->DeleteLocalRef(env, mapCls);
    if (v == NULL) return dflt;
    jclass numCls = (*env)->FindClass(env, "java/lang/Number"), boolCls = (*env)->FindClass(env, "java/lang/Boolean");
    int result;
    char buf[64];
    if ((*env)->IsInstanceOf(env, v, numCls)) {
        result = (*env)->CallIntMethod(env, v, (*env)->GetMethodID(env, numCls, "intValue", "()I"));
        snprintf(buf, sizeof buf, "%d", result);
    } else if ((*env)->IsInstanceOf(env, v, boolCls)) {
        result = (*env)->CallBooleanMethod(env, v, (*env)->GetMethodID(env, boolCls, "booleanValue", "()Z"));
        snprintf(buf, sizeof buf, "%d", result);
    } else {
        jclass objCls = (*env)->FindClass(env, "java/lang/Object");
        jstring s = (*env)->CallObjectMethod(env, v, (*env)->GetMethodID(env, objCls, "toString", "()Ljava/lang/String;"));
        const char *c = (*env)->GetStringUTFChars(env, s, NULL);
        snprintf(buf, sizeof buf, "%s", c);
        (*env)->ReleaseStringUTFChars(env, s, c);
        result = atoi(buf);
    }
    if (text) snprintf(text, size, "%s", buf);
    (*env)->DeleteLocalRef(env, v);
    return result;
}

static jfieldID job_field(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID f = (*env)->GetFieldID(env, cls, "mCurrentNativeObj", "J");
    (*env)->DeleteLocalRef(env, cls);
    return f;
}

static int print_page(JNIEnv *env, jobject self, int fd, Job *job, jobject settings, jobjectArray keys, jobject renderer, jobject listener) {
    int type = setting(env, settings, "EPSPaperSizeType", 0, NULL, 0), w = 1276, h = type == 1 ? 2064 : 1800;
    if (type == 1000) {
        w = setting(env, settings, "EPSCustomPaperWidth", 0, NULL, 0);
        h = setting(env, settings, "EPSCustomPaperHeight", 0, NULL, 0);
    }
    if (w <= 0 || h <= 0) return -4;
    jclass cls = (*env)->GetObjectClass(env, self);
    jmethodID draw = (*env)->GetMethodID(env, cls, "drawForNative", "(L" PKG "EPSLabelPrinter$Renderer;IIIII[B)Z");
    jmethodID progress = (*env)->GetMethodID(env, cls, "callProgressListener", "(L" PKG "EPSLabelPrinter$ProgressListener;I)V");
    jclass pngCls = (*env)->FindClass(env, PKG "EPSLabelPrinter$PNGEncoderForNative");
    jmethodID encode = (*env)->GetStaticMethodID(env, pngCls, "encode", "(Ljava/nio/ByteBuffer;II)[B");
    jclass bbCls = (*env)->FindClass(env, "java/nio/ByteBuffer");
    jmethodID wrap = (*env)->GetStaticMethodID(env, bbCls, "wrap", "([B)Ljava/nio/ByteBuffer;");
    int bands = (h + BAND - 1) / BAND;
    char head[128];
    for (int b = 0; b < bands; b++) {
        if (job->cancel) return -2;
        int top = b * BAND, bottom = top + BAND < h ? top + BAND : h;
        jbyteArray buffer = (*env)->NewByteArray(env, w * (bottom - top) * 4);
        if (buffer == NULL) return -100;
        (*env)->CallBooleanMethod(env, self, draw, renderer, 0, w, h, top, bottom, buffer);
        jobject bb = (*env)->CallStaticObjectMethod(env, bbCls, wrap, buffer);
        jbyteArray png = (*env)->CallStaticObjectMethod(env, pngCls, encode, bb, w, bottom - top);
        if ((*env)->ExceptionCheck(env) || png == NULL) { (*env)->ExceptionClear(env); return -100; }
        jsize len = (*env)->GetArrayLength(env, png);
        jbyte *data = (*env)->GetByteArrayElements(env, png, NULL);
        snprintf(head, sizeof head, "~DYR:EPSB%d,P,P,%d,,", b, (int)len);
        int failed = send_all(fd, head, strlen(head)) != 0 || send_all(fd, data, len) != 0;
        (*env)->ReleaseByteArrayElements(env, png, data, JNI_ABORT);
        (*env)->DeleteLocalRef(env, png);
        (*env)->DeleteLocalRef(env, bb);
        (*env)->DeleteLocalRef(env, buffer);
        if (failed) return -1;
        (*env)->CallVoidMethod(env, self, progress, listener, 100 * bottom / h);
    }
    int form = setting(env, settings, "EPSMediaForm", 0, NULL, 0), action = setting(env, settings, "EPSActionMode", 0, NULL, 0);
    static const char media[] = "YMMNMNM", mode[] = "CCCPTTPPR";
    char text[128], value[64];
    snprintf(text, sizeof text, "^XA^PW%d^LL%d^MN%c^MM%c", w, h, form >= 0 && form < 7 ? media[form] : 'Y', action >= 0 && action < 9 ? mode[action] : 'C');
    if (send_all(fd, text, strlen(text)) != 0) return -1;
    jsize nkeys = keys ? (*env)->GetArrayLength(env, keys) : 0;
    for (jsize i = 0; i < nkeys; i++) {
        jstring k = (*env)->GetObjectArrayElement(env, keys, i);
        const char *key = (*env)->GetStringUTFChars(env, k, NULL);
        setting(env, settings, key, 0, value, sizeof value);
        snprintf(text, sizeof text, "^FX%s=%s^FS", key, value);
        (*env)->ReleaseStringUTFChars(env, k, key);
        (*env)->DeleteLocalRef(env, k);
        if (send_all(fd, text, strlen(text)) != 0) return -1;
    }
    for (int b = 0; b < bands; b++) {
        snprintf(text, sizeof text, "^FO0,%d^IMR:EPSB%d.PNG^FS", b * BAND, b);
        if (send_all(fd, text, strlen(text)) != 0) return -1;
    }
    snprintf(text, sizeof text, "^PQ%d^XZ", setting(env, settings, "EPSCopies", 1, NULL, 0));
    return send_all(fd, text, strlen(text)) != 0 ? -1 : 0;
}

JNIEXPORT jint JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinter_nativePrint(JNIEnv *env, jobject self, jobject settings, jobjectArray keys, jobject renderer, jobject listener) {
    char location[256];
    int fd = open_printer(location_of(env, self, location, sizeof location));
    if (fd < 0) return -1;
    Job job = {0};
    jfieldID f = job_field(env, self);
    (*env)->SetLongField(env, self, f, (jlong)(intptr_t)&job);
    int result = print_page(env, self, fd, &job, settings, keys, renderer, listener);
    (*env)->SetLongField(env, self, f, 0);
    close(fd);
    return result;
}

JNIEXPORT void JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinter_nativeCancelPrint(JNIEnv *env, jobject self) {
    Job *job = (Job *)(intptr_t)(*env)->GetLongField(env, self, job_field(env, self));
    if (job) job->cancel = 1;
}

/* ---- EPSLabelPrinterDiscovery ---- */

JNIEXPORT void JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinterDiscovery_nativeInit(JNIEnv *env, jclass cls) {}

JNIEXPORT jobject JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinterDiscovery_nativeProbeByAddress(JNIEnv *env, jobject self, jstring address) {
    if (address == NULL) return NULL;
    char serial[128], location[256];
    const char *a = (*env)->GetStringUTFChars(env, address, NULL);
    snprintf(location, sizeof location, "%s", a);
    (*env)->ReleaseStringUTFChars(env, address, a);
    return probe(env, location, serial, sizeof serial);
}

/* "P#0020#N#<model>?<location>#<serial>": probes the location and keeps the printer if the serial matches */
JNIEXPORT jobject JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinterDiscovery_nativeProbeByPrinterID(JNIEnv *env, jobject self, jstring printerID) {
    if (printerID == NULL) return NULL;
    char id[512], serial[128];
    const char *s = (*env)->GetStringUTFChars(env, printerID, NULL);
    snprintf(id, sizeof id, "%s", s);
    (*env)->ReleaseStringUTFChars(env, printerID, s);
    char *q = strchr(id, '?'), *hash = strrchr(id, '#');
    if (strncmp(id, "P#0020#N#", 9) != 0 || q == NULL || hash < q) return NULL;
    *hash = 0;
    jobject printer = probe(env, q + 1, serial, sizeof serial);
    return printer && strcmp(serial, hash + 1) == 0 ? printer : NULL;
}

JNIEXPORT void JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinterDiscovery_nativeStart(JNIEnv *env, jobject self, jobject listener, jint timeout) {
    char target[256] = "255.255.255.255:9100", found[32][256], serial[128];
    int count = 0;
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jstring prop = (*env)->CallStaticObjectMethod(env, sys, (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;"), jstr(env, "epson.search"));
    if (prop) {
        const char *p = (*env)->GetStringUTFChars(env, prop, NULL);
        snprintf(target, sizeof target, "%s", p);
        (*env)->ReleaseStringUTFChars(env, prop, p);
    }
    struct sockaddr_in sa;
    int fd = socket(AF_INET, SOCK_DGRAM, 0), on = 1;
    if (fd < 0 || resolve(target, &sa) != 0) { if (fd >= 0) close(fd); return; }
    setsockopt(fd, SOL_SOCKET, SO_BROADCAST, &on, sizeof on);
    discovery_stop = 0;
    discovery_busy = 1;
    sendto(fd, "~HI\r\n", 5, 0, (struct sockaddr *)&sa, sizeof sa);
    struct timeval start, now;
    gettimeofday(&start, NULL);
    jclass printerCls = (*env)->FindClass(env, PKG "EPSLabelPrinter");
    jclass cls = (*env)->GetObjectClass(env, self);
    jmethodID update = (*env)->GetMethodID(env, cls, "callUpdatePrinterListListener", "(L" PKG "EPSLabelPrinterDiscovery$PrinterListUpdateListener;[L" PKG "EPSLabelPrinter;)V");
    jobject printers[32];
    for (;;) {
        gettimeofday(&now, NULL);
        long left = timeout - ((now.tv_sec - start.tv_sec) * 1000 + (now.tv_usec - start.tv_usec) / 1000);
        if (left <= 0 || discovery_stop) break;
        struct pollfd pfd = {fd, POLLIN, 0};
        if (poll(&pfd, 1, left < 200 ? (int)left : 200) <= 0) continue;
        char reply[512];
        struct sockaddr_in from;
        socklen_t fromlen = sizeof from;
        if (recvfrom(fd, reply, sizeof reply, 0, (struct sockaddr *)&from, &fromlen) <= 0 || reply[0] != 2 || count == 32) continue;
        char location[256];
        int port = ntohs(from.sin_port);
        if (port == 9100) snprintf(location, sizeof location, "%s", inet_ntoa(from.sin_addr));
        else snprintf(location, sizeof location, "%s:%d", inet_ntoa(from.sin_addr), port);
        int known = 0;
        for (int i = 0; i < count; i++) known |= strcmp(found[i], location) == 0;
        jobject printer = known ? NULL : probe(env, location, serial, sizeof serial);
        if (printer == NULL) continue;
        snprintf(found[count], sizeof found[count], "%s", location);
        printers[count++] = printer;
        jobjectArray list = (*env)->NewObjectArray(env, count, printerCls, NULL);
        for (int i = 0; i < count; i++) (*env)->SetObjectArrayElement(env, list, i, printers[i]);
        (*env)->CallVoidMethod(env, self, update, listener, list);
        (*env)->DeleteLocalRef(env, list);
        if ((*env)->ExceptionCheck(env)) break;
    }
    close(fd);
    discovery_busy = 0;
}

JNIEXPORT void JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinterDiscovery_nativeStop(JNIEnv *env, jobject self) { discovery_stop = 1; }

JNIEXPORT jboolean JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinterDiscovery_nativeIsBusy(JNIEnv *env, jobject self) { return discovery_busy; }

/* ---- EPSLabelPrinterStatus, SupplyInfo, EPSUsbConnectionManager: nothing to cache ---- */

JNIEXPORT void JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinterStatus_nativeInit(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSLabelPrinterStatus_00024SupplyInfo_nativeInit(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_epson_ijprinter_esclabelsdk_EPSUsbConnectionManager_nativeInit(JNIEnv *env, jclass cls) {}
