#!/usr/bin/env python3
"""Build step: copies src/main/java into TARGET/src-main, less the first-commit
files that README.md lists under "## Files out of the build" (one `path` a line),
and then the SDK stand-ins under stubs/sdk (same package paths).
usage: python3 scripts/sources.py TARGET_DIR   (run from the project root)
"""
import os, re, shutil, sys

target = sys.argv[1]
out = os.path.join(target, 'src-main')
readme = open('README.md', encoding='utf-8').read()
section = readme.split('## Files out of the build', 1)[1].split('\n## ', 1)[0]
excluded = set(re.findall(r'^- `([^`]+)`', section, re.M))
shutil.rmtree(out, ignore_errors=True)
for root, dirs, files in os.walk('src/main/java'):
    for f in files:
        p = os.path.join(root, f)
        if p in excluded or not f.endswith(('.java', '.kt')):
            continue
        o = os.path.join(out, os.path.relpath(p, 'src/main/java'))
        os.makedirs(os.path.dirname(o), exist_ok=True)
        shutil.copy(p, o)
for root, dirs, files in os.walk('stubs/sdk'):
    for f in files:
        if not f.endswith(('.java', '.kt')):
            continue
        p = os.path.join(root, f)
        o = os.path.join(out, os.path.relpath(p, 'stubs/sdk'))
        if os.path.exists(o):
            sys.exit('stubs/sdk/%s stands twice: src/main/java has it too' % os.path.relpath(p, 'stubs/sdk'))
        os.makedirs(os.path.dirname(o), exist_ok=True)
        shutil.copy(p, o)
