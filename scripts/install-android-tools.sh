#!/usr/bin/env bash
# Installs the Debian packages the build needs when they are missing: aapt (makes R and the
# resource apk) and android-framework-res (the framework-res.apk that aapt links against).
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f "$FW" ] || missing+=(android-framework-res)
command -v unzip >/dev/null || missing+=(unzip)
[ ${#missing[@]} -eq 0 ] && exit 0
SUDO=; [ "$(id -u)" -eq 0 ] || SUDO=sudo
$SUDO apt-get update -q
DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q --no-install-recommends "${missing[@]}"
