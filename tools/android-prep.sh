#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Args: <basedir> <build dir> <app package>
# 1. unpack each AAR's classes.jar (+ libs/*.jar): main AARs -> target/classes, test-only AARs -> target/test-classes
# 2. rewrite each main AAR's res/ for aapt1 (tools/fix-aar-res.pl)
# 3. aapt: app res (public.xml: fixed IDs) + every AAR's res -> target/aapt/resources.ap_ + R.txt (all IDs)
# 4. tools/ResTool.java: swap type IDs back (aapt1 forces attr=0x01), check the app's hand-written R.java
#    against the table, write + compile one R class per library package into target/classes
# 5. write target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
X=$T/aar-x; GEN=$T/aapt/gen; OUT=$T/aapt
MANIFEST=$BASE/src/main/AndroidManifest.xml
STAMP=$OUT/.done

# up to date? (nothing newer than the last run among pom, manifest, res, copied AARs)
if [[ -f $STAMP && -f $T/test-classes/com/android/tools/test_config.properties && -z "$(find "$BASE/pom.xml" "$MANIFEST" "$BASE/src/main/res" "$BASE/src/main/java/${APP_PKG//.//}/R.java" $([[ -d $BASE/src/main/assets ]] && echo "$BASE/src/main/assets") "$T/aars" "$BASE/tools" -newer "$STAMP" -print -quit)" ]]; then
  echo "android-prep: up to date"; exit 0
fi
rm -rf "$X" "$OUT"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes"
export AAPT_FW_ATTRS=$OUT/framework-attrs.txt
aapt dump resources "$FRAMEWORK" | grep -o ' android:attr/[A-Za-z0-9_]*' | sed 's#.*/##' | sort -u > "$AAPT_FW_ATTRS"

# AARs in pom order (dependents first = resource priority); pom lists one <dependency> per line
mapfile -t ORDER < <(grep '<type>aar</type>' "$BASE/pom.xml" | sed -E 's#.*<groupId>([^<]*)</groupId><artifactId>([^<]*)</artifactId><version>([^<]*)</version>.*#\1.\2-\3#')
# aapt1 aborts ("First type is not attr!") unless type 0x01 is attr. AAPT2-era IDs have anim=0x01, attr=0x04:
# give aapt a copy of the app res whose public.xml swaps those two type IDs, and swap them back in the
# binary output afterwards (tools/ResTool.java swap).
APP_RES=$OUT/app-res; cp -al "$BASE/src/main/res" "$APP_RES"; mkdir -p "$APP_RES/values"
APP_R=$BASE/src/main/java/${APP_PKG//.//}/R.java
RES=(-S "$APP_RES"); PKGS=()
for n in "${ORDER[@]}"; do
  if [[ -f $T/aars/main/$n.aar ]]; then dest=$T/classes; kind=main
  elif [[ -f $T/aars/all/$n.aar ]]; then dest=$T/test-classes; kind=test
  else echo "android-prep: $n.aar not copied" >&2; exit 1; fi
  d=$X/$n; mkdir -p "$d"
  unzip -qo "$T/aars/all/$n.aar" -d "$d"
  [[ -f $d/classes.jar ]] && unzip -qo "$d/classes.jar" -d "$dest"
  for j in "$d"/libs/*.jar; do [[ -f $j ]] && unzip -qo "$j" -d "$dest"; done
  [[ $kind == main ]] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [[ -d $d/res && -n "$(ls -A "$d/res")" ]]; then perl "$BASE/tools/fix-aar-res.pl" "$d/res"; RES+=(-S "$d/res"); fi
  [[ -s $d/R.txt && $pkg != "$APP_PKG" ]] && PKGS+=("$pkg=$d/R.txt")
done
# public.xml pins the ID of every R.java symbol that res/ defines (tools/ResTool.java public)
java "$BASE/tools/ResTool.java" public "$APP_R" "$OUT/public.xml" $(printf '%s ' "${RES[@]}" | sed 's/-S //g')
ATTR_T=$(printf '%08x' "$(awk '/class attr \{/{f=1} f&&/int /{gsub(/;/,"");print $NF;exit}' "$APP_R")" | cut -c3-4)
SWAP=""
if [[ -n $ATTR_T && $ATTR_T != 01 ]]; then
  SWAP="01:$ATTR_T"
  perl -pe "s/id=\"0x7f01/id=\"0x7fTMP/g; s/id=\"0x7f$ATTR_T/id=\"0x7f01/g; s/id=\"0x7fTMP/id=\"0x7f$ATTR_T/g" \
    "$OUT/public.xml" > "$APP_RES/values/public.xml"
else cp "$OUT/public.xml" "$APP_RES/values/public.xml"; fi
# aapt1 wants every public id defined in values (not only by @+id)
{ echo '<resources>'; grep -o 'type="id" name="[^"]*"' "$APP_RES/values/public.xml" | sed 's#.*name=\("[^"]*"\)#  <item type="id" name=\1/>#'; echo '</resources>'; } > "$APP_RES/values/public_ids_gen.xml"
mkdir -p "$OUT/app-r"
ASSETS=(); [[ -d $BASE/src/main/assets ]] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}" \
  -F "$OUT/resources.ap_" -m -J "$OUT/app-r" --output-text-symbols "$OUT"   # R.txt: all symbols, final IDs
# one JVM: swap type IDs back, verify the app's fixed IDs, write + compile library R classes
java "$BASE/tools/ResTool.java" ${SWAP:+swap "$OUT/resources.ap_" "${SWAP%:*}" "${SWAP#*:}" +} \
  check "$APP_R" "$OUT/R.txt" "${SWAP:--}" "$BASE/src/main/java" + \
  rjava "$OUT/R.txt" "${SWAP:--}" "$GEN" "${PKGS[@]}" + \
  javac "$GEN" "$T/classes"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
P
touch "$STAMP"
echo "android-prep: ${#ORDER[@]} AARs, ${#PKGS[@]} with R.txt, resources -> $OUT/resources.ap_"
