#!/usr/bin/env bash
# Runs in generate-sources (see pom.xml):
#  1. unpacks the AARs that Maven resolved (target/aars-*.txt) into the class folders and their res/ for aapt;
#  2. links src/main/res with every AAR's res through Debian's aapt into R classes and target/app.ap_;
#  3. copies src/main/java, less the files listed in build/excluded.txt, into target/filtered-src for both compilers.
set -euo pipefail
APP_PACKAGE="$1"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AARs -----------------------------------------------------------------------------------------------------
stamp="$T/aars.stamp"
want="$(cat "$T/aars-main.txt" "$T/aars-test.txt" build/prepare.sh 2>/dev/null | md5sum)"
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$want" ]; then
  rm -rf "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
  mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
  main_aars=" $(tr ':' ' ' < "$T/aars-main.txt") "
  for aar in $(tr ':' ' ' < "$T/aars-test.txt"); do
    name="$(basename "$aar" .aar)"
    dir="$T/aar/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case "$main_aars" in *" $aar "*) out="$T/classes";; *) out="$T/test-classes"; rm -rf "$dir/res";; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    # Debian's aapt (v1) reads neither <id name=".."/> nor a format on an android: attr inside a styleable.
    # Nor an @id/ that a later layout only declares: layouts name each id as @+id/.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr\s+format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
  done
  (cd "$T/classes" && find . -type f | sort) > "$T/aar-classes.list"
  echo "$want" > "$stamp"
fi

# 2. Resources ------------------------------------------------------------------------------------------------
res_args=(-S src/main/res)
packages=()
for dir in "$T"/aar/*/; do
  [ -d "$dir/res" ] || continue
  res_args+=(-S "$dir/res")
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && packages+=("$pkg")
done
# The other packages whose R the code imports (one per line in build/r-packages.txt).
while read -r pkg; do [ -n "$pkg" ] && packages+=("$pkg"); done < <(grep -v '^#' build/r-packages.txt)
extra="$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$APP_PACKAGE" | paste -sd:)"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/app.ap_"

# 3. Sources --------------------------------------------------------------------------------------------------
# javac's incremental record would delete classes that kotlinc has just written under the same names.
rm -rf "$T/filtered-src" "$T/maven-status"
# Classes of files now left out would still be found: keep only what the AARs brought.
(cd "$T/classes" && find . -type f | sort | comm -23 - "../aar-classes.list" | xargs -r rm -f)
mkdir -p "$T/filtered-src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded.txt | grep -v '^$' > "$T/excluded.list" || true
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxFf "../../../$T/excluded.list" | tar -cf - -T -) \
  | tar -xf - -C "$T/filtered-src"
