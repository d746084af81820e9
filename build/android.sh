#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into the class paths, resources for aapt2),
# then compiles the app's resources with aapt2 into target/resources.ap_ and the R classes.
set -euo pipefail
framework=$1
t=$2
rm -rf $t/aar $t/aapt $t/generated-sources/r
mkdir -p $t/aar $t/aapt $t/classes $t/test-classes $t/generated-sources/r
packages=com.dravozo.ygapp.yugongfang.view
libs=()
for aar in $t/aars/all/*.aar; do
	name=$(basename "$aar" .aar)
	dir=$t/aar/$name
	unzip -qo "$aar" -d "$dir"
	dest=$t/test-classes
	[ -f "$t/aars/main/$name.aar" ] && dest=$t/classes
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		[ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
	done
	[ "$dest" = $t/classes ] || continue
	if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
		aapt2 compile --dir "$dir/res" -o $t/aapt/$name.zip
		libs+=(-R $t/aapt/$name.zip)
	fi
	pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
	packages=$packages:$pkg
done
aapt2 compile --dir src/main/res -o $t/aapt/app.zip
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I "$framework" \
	"${libs[@]}" -R $t/aapt/app.zip "${assets[@]}" \
	--java $t/generated-sources/r --extra-packages "$packages" -o $t/resources.ap_
