#!/usr/bin/env bash
# Android build steps that plain Maven cannot do itself. Called by exec-maven-plugin
# in generate-sources, after maven-dependency-plugin copied the AARs to target/aars
# (compile scope) and target/test-aars (androidx.test AARs that Robolectric brings).
#   1. unzip each AAR to target/aar/<name>/
#   2. unzip its classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes)
#   3. run Debian's aapt (Android 10) over src/main/res + every AAR's res/ (the first -S wins
#      a clash: the app's res/, then the AARs by file name), linked against the framework-res.apk
#      of android-framework-res: R.java for the app package and for each library package that
#      needs one (--extra-packages, package read from each AAR's manifest) into
#      target/generated-sources/r, and the binary resources with src/main/assets
#      (target/resources.ap_) for Robolectric.
# usage: android.sh <basedir> <build directory>
set -euo pipefail
base=$1
build=$2
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

for tool in "$aapt" unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: run .ci/run" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework missing: run .ci/run" >&2; exit 1; }

# 1 + 2: unpack AARs and their classes
unpack() {  # <dir with .aar files> <classes output dir>
  local src=$1 classes=$2 aar name dir jar
  [ -d "$src" ] || return 0
  mkdir -p "$classes"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$build/aar/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$classes"; fi
    done
  done
}
rm -rf "$build/aar"
unpack "$build/aars" "$build/classes"
unpack "$build/test-aars" "$build/test-classes"

# 3: aapt
gen=$build/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
args=(package -f -m --auto-add-overlay
      -M "$base/src/main/AndroidManifest.xml"
      -I "$framework"
      -J "$gen"
      -F "$build/resources.ap_"
      -S "$base/src/main/res"
      -A "$base/src/main/assets")
extra=()
for aar in "$build"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir=$build/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  # an R class only for the library packages that a library class or the app's own sources
  # refer to (7 of 30 for support 28.0.0; an R for every one is ~0.5 M lines of Java, ~6 s of javac)
  [ -n "$pkg" ] || continue
  if grep -r -q -a -F --include='*.class' "${pkg//.//}/R\$" "$build/classes" ||
     grep -r -q -F --include='*.java' "$pkg.R" "$base/src"; then
    extra+=("$pkg")
  fi
done
if [ ${#extra[@]} -gt 0 ]; then
  args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
fi
echo "$aapt ${args[*]}" > "$build/aapt-command.txt"
"$aapt" "${args[@]}"
