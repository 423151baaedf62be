#!/bin/bash
# Regenerates the flat dependency list pasted into pom.xml (dev-time only; needs python3 + mvn).
# Kept by hand in pom.xml, beside its output: com.android.support:support-compat 28.0.0 (arouter-api's ActivityCompat).
K=2.2.21
exec python3 "$(dirname "$0")/aarlock.py" \
  --pin org.jetbrains.kotlin:kotlin-stdlib=$K --pin org.jetbrains.kotlin:kotlin-stdlib-jdk7=$K \
  --pin org.jetbrains.kotlin:kotlin-stdlib-jdk8=$K --pin org.jetbrains.kotlin:kotlin-reflect=$K \
  --drop org.jetbrains.kotlin:kotlin-stdlib-common --drop androidx.databinding:databinding-runtime --drop com.android.support:support-v4 --drop androidx.lifecycle:lifecycle-livedata-ktx \
  --pin org.robolectric:nativeruntime-dist-compat=1.0.19 --pin androidx.compose.runtime:runtime-livedata=1.11.2 \
  --pin androidx.test:monitor=1.8.0 \
  --align androidx.lifecycle --align androidx.compose.ui --align androidx.compose.runtime \
  --align androidx.compose.foundation --align androidx.compose.animation --align androidx.emoji2 \
  --align androidx.navigation --align androidx.paging --align androidx.savedstate --align androidx.activity \
  --align com.google.accompanist --align org.jetbrains.kotlinx \
  androidx.compose.runtime:runtime:1.11.4 androidx.compose.ui:ui:1.11.4 \
  androidx.compose.foundation:foundation:1.11.4 androidx.compose.animation:animation:1.11.4 \
  androidx.compose.material:material:1.11.2 androidx.compose.material:material-icons-extended:1.7.8 \
  androidx.compose.runtime:runtime-livedata:1.11.4 androidx.compose.ui:ui-tooling-preview:1.11.4 \
  androidx.activity:activity-compose:1.10.1 androidx.activity:activity-ktx:1.10.1 \
  androidx.navigation:navigation-compose:2.9.4 \
  androidx.lifecycle:lifecycle-viewmodel-compose:2.9.4 androidx.lifecycle:lifecycle-livedata:2.9.4 \
  androidx.lifecycle:lifecycle-viewmodel-ktx:2.9.4 androidx.lifecycle:lifecycle-runtime-ktx:2.9.4 \
  androidx.paging:paging-compose:3.4.0 androidx.paging:paging-runtime:3.4.0 \
  androidx.constraintlayout:constraintlayout-compose:1.1.1 \
  com.google.accompanist:accompanist-systemuicontroller:0.36.0 com.google.accompanist:accompanist-pager:0.36.0 \
  com.google.accompanist:accompanist-pager-indicators:0.36.0 com.google.accompanist:accompanist-swiperefresh:0.36.0 \
  com.google.accompanist:accompanist-webview:0.36.0 \
  androidx.appcompat:appcompat:1.7.1 androidx.fragment:fragment-ktx:1.8.9 androidx.core:core-ktx:1.16.0 \
  androidx.recyclerview:recyclerview:1.4.0 androidx.constraintlayout:constraintlayout:2.2.1 \
  androidx.coordinatorlayout:coordinatorlayout:1.2.0 androidx.multidex:multidex:2.0.1 \
  androidx.databinding:viewbinding:8.7.2 com.google.android.material:material:1.12.0 \
  org.jetbrains.kotlin:kotlin-parcelize-runtime:$K org.jetbrains.kotlin:kotlin-reflect:$K \
  com.alibaba:arouter-api:1.5.2 com.blankj:utilcodex:1.31.1 \
  io.github.cymchad:BaseRecyclerViewAdapterHelper:3.0.14 com.yanzhenjie.recyclerview:x:1.3.2 \
  cn.jzvd:jiaozivideoplayer:7.7.0 io.github.lucksiege:pictureselector:v3.11.1 \
  com.github.bumptech.glide:glide:4.16.0 io.coil-kt:coil-compose:2.5.0 \
  com.tencent.mm.opensdk:wechat-sdk-android:6.8.0 \
  com.google.code.gson:gson:2.10.1 com.squareup.okhttp3:okhttp:4.12.0 com.squareup.okhttp3:logging-interceptor:4.12.0 \
  com.squareup.retrofit2:retrofit:2.9.0 com.squareup.retrofit2:converter-gson:2.9.0 \
  com.alibaba:fastjson:1.2.83 org.greenrobot:eventbus:3.2.0 com.belerweb:pinyin4j:2.5.1 \
  com.google.guava:guava:33.2.1-android org.projectlombok:lombok:1.18.30 \
  --test androidx.compose.ui:ui-test-junit4:1.11.4 --test org.robolectric:robolectric:4.18.1 \
  --test com.google.zxing:core:3.5.4 "$@"
