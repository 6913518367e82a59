#!/bin/bash
# Installs what is missing, builds the app with Capacitor and runs its Robolectric test.
set -e
C=node_modules/@capacitor/android/capacitor/src/main L=build/lib
command -v aapt || { apt-get update; apt-get install -y aapt; }
npm ci
[ -d $L ] || {
  mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=build
  java -jar build/ivy-2.5.3.jar -ivy ivy.xml -retrieve "$L/[artifact]-[revision].[ext]"
  for a in $L/*.aar; do unzip -qo $a -d ${a%.aar}; done
  sed -i 's/<id name=/<item type="id" name=/' $L/*/res/values/values.xml
}
S= P=
for d in $L/*/; do
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)
done
mkdir -p build/gen build/classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S \
  -A src/main/assets -A $C/assets -I $L/android-all-*.jar -F build/app.ap_ -J build/gen \
  --custom-package com.getcapacitor.android --extra-packages ${P#:}
CP=$(echo $L/*.jar $L/*/classes.jar | tr ' ' :)
javac -d build/classes -cp $CP $(find src/main/java src/test/java $C/java build/gen -name '*.java')
java -cp build/classes:src/test/resources:$CP org.junit.runner.JUnitCore ai.dorrorex.lespider.MainActivityTest
