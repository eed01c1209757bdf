#!/usr/bin/env python3
"""Reference build step (run by Maven before compiling): unpack AARs, make their
resources readable by Debian's aapt (v1), link app + library resources, write R
classes and Robolectric's test_config.properties.

usage: python3 scripts/android_res.py TARGET_DIR   (run from the project root)
expects: TARGET/aar/*.aar (compile AARs), TARGET/aar-test/*.aar (test AARs),
         TARGET/src-main (scripts/sources.py), src/main/AndroidManifest.xml, src/main/res
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1]

def prep(src,dst):
    shutil.rmtree(dst,ignore_errors=True)
    macros={}
    for root,dirs,files in os.walk(src):
        for f in files:
            if f.endswith('.xml'):
                t=open(os.path.join(root,f),encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>',t,re.S):
                    macros[m.group(1)]=m.group(2).strip()
    def expand(v,d=0):
        return re.sub(r'@macro/([\w.]+)',lambda m: expand(macros[m.group(1)],d+1),v)
    for root,dirs,files in os.walk(src):
        rel=os.path.relpath(root,src)
        q=re.search(r'-v(\d+)',rel)
        if q and int(q.group(1))>29: continue
        os.makedirs(os.path.join(dst,rel),exist_ok=True)
        for f in files:
            p=os.path.join(root,f); o=os.path.join(dst,rel,f)
            if not f.endswith('.xml'):
                shutil.copy(p,o); continue
            t=open(p,encoding='utf-8').read()
            t=re.sub(r'\s*<macro name="[^"]+">.*?</macro>','',t,flags=re.S)
            t=expand(t)
            t=re.sub(r'<id name="([^"]+)"\s*/>',r'<item type="id" name="\1"/>',t)
            t=re.sub(r'<id name="([^"]+)"\s*>\s*</id>',r'<item type="id" name="\1"/>',t)
            t=re.sub(r'\s*android:lStar="[^"]*"','',t)
            t=re.sub(r'<attr name="android:lStar"\s*/>','<attr name="android_lStar"/>',t)
            t=re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"',r'<attr name="\1"',t)
            t=re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"',r'<attr name="\1"',t)
            if '/layout' in '/'+rel: t=t.replace('"@id/','"@+id/')
            t=re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',r'<item name="\1" type="dimen">\2</item>',t)
            # dedupe attrs inside declare-styleable
            def dd(m):
                seen=set(); out=[]
                for line in m.group(0).split('\n'):
                    a=re.search(r'<attr name="([^"]+)"\s*/>',line)
                    if a:
                        if a.group(1) in seen: continue
                        seen.add(a.group(1))
                    out.append(line)
                return '\n'.join(out)
            t=re.sub(r'<declare-styleable.*?</declare-styleable>',dd,t,flags=re.S)
            open(o,'w',encoding='utf-8').write(t)

def unpack(kind, classes):
    for a in sorted(glob.glob(os.path.join(target,kind,'*.aar'))):
        name=os.path.basename(a)[:-4]; d=os.path.join(target,kind+'-x',name)
        with zipfile.ZipFile(a) as z: z.extractall(d)
        for j in [os.path.join(d,'classes.jar')]+glob.glob(os.path.join(d,'libs','*.jar')):
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z: z.extractall(os.path.join(target,classes))
unpack('aar','classes'); unpack('aar-test','test-classes')
S=[]
# numeric ids in the built code keep the values of the first commit's R.java
rt=open('src/main/java/com/torvatix/R.java',encoding='utf-8').read()
names={}; cur=None
for line in rt.split('\n'):
    m=re.match(r'\s*public static final class (\w+)',line)
    if m: cur=m.group(1)
    m=re.search(r'public static final int (\w+) = 0x(7f\w{6});',line)
    if m and cur not in ('anim','attr','styleable'): names[int(m.group(2),16)]=(cur,m.group(1))
used=set()
for root,dirs,files in os.walk(os.path.join(target,'src-main')):
    for f in files:
        used|={int(n) for n in re.findall(r'\b(213\d{7})\b',open(os.path.join(root,f),encoding='utf-8').read())}
pd=os.path.join(target,'public-res','values'); os.makedirs(pd,exist_ok=True)
pins={n:names[n] for n in used if n in names}
def write_pins():
    open(os.path.join(pd,'public.xml'),'w').write('<resources>\n'+''.join(
        '<public type="%s" name="%s" id="0x%08x"/>\n'%(pins[n][0],pins[n][1],n) for n in sorted(pins))+
        ''.join('<item type="id" name="%s"/>\n'%v[1] for v in pins.values() if v[0]=='id')+'</resources>\n')  # ids a layout declares with @+id are pinned too
write_pins()
S+=['-S',os.path.dirname(pd)]
cd=os.path.join(target,'aar-res','_compat','values'); os.makedirs(cd,exist_ok=True)
open(os.path.join(cd,'compat.xml'),'w').write('<resources><attr name="android_lStar" format="float"/></resources>')
S+=['-S',os.path.dirname(cd)]
for d in sorted(glob.glob(os.path.join(target,'aar-x','*','res'))):
    o=os.path.join(target,'aar-res',os.path.basename(os.path.dirname(d)))
    prep(d,o); S+=['-S',o]
# aapt v1 refuses one attr defined with two formats by two libraries: give each the union
AT=r'<attr (?:format="([^"]*)" name="([\w.]+)"|name="([\w.]+)" format="([^"]*)")'
fmts={}
vals=glob.glob(os.path.join(target,'aar-res','*','values*','*.xml'))
for f in vals:
    for m in re.finditer(AT,open(f,encoding='utf-8').read()):
        fmts.setdefault(m.group(2) or m.group(3),set()).update((m.group(1) or m.group(4)).split('|'))
for f in vals:
    t=open(f,encoding='utf-8').read()
    u=re.sub(AT,lambda m:'<attr format="%s" name="%s"'%('|'.join(sorted(fmts[m.group(2) or m.group(3)])),m.group(2) or m.group(3)),t)
    if u!=t: open(f,'w',encoding='utf-8').write(u)
pk=[]
for m in sorted(glob.glob(os.path.join(target,'aar-x','*','AndroidManifest.xml'))):
    p=re.search(r'package="([^"]+)"',open(m).read())
    if p and os.path.isdir(os.path.join(os.path.dirname(m),'res')): pk.append(p.group(1))
gen=os.path.join(target,'generated-sources','r'); os.makedirs(gen,exist_ok=True)
cmd=['aapt','package','-f','-m','--auto-add-overlay','--no-version-vectors','-M','src/main/AndroidManifest.xml','-S','src/main/res']+S+['-I','/usr/share/android-framework-res/framework-res.apk','-F',os.path.join(target,'resources.ap_')]+(['-A','src/main/assets'] if os.path.isdir('src/main/assets') else [])+['-J',gen,'--non-constant-id','--extra-packages',':'.join(sorted(set(pk)))]
while True:   # a pin whose resource no file defines is dropped (its literal then names nothing)
    r=subprocess.run(cmd,capture_output=True,text=True)
    gone=set(re.findall(r'Public symbol (\w+)/(\w+) declared here is not defined',r.stderr))
    if r.returncode==0 or not gone:
        sys.stderr.write(r.stderr); r.check_returncode(); break
    pins={n:v for n,v in pins.items() if v not in gone}; write_pins()
os.makedirs(os.path.join(target,'test-classes','com','android','tools'),exist_ok=True)
open(os.path.join(target,'test-classes','com','android','tools','test_config.properties'),'w').write(
 'android_resource_apk='+os.path.abspath(os.path.join(target,'resources.ap_'))+'\nandroid_merged_manifest='+os.path.abspath('src/main/AndroidManifest.xml')+'\nandroid_custom_package=com.torvatix\n')
