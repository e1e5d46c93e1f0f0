#!/usr/bin/env python3
"""Work tool (not part of the build). closure.py REPO ROOTFILE... [--barrier=FILE] [--who] [--scc] [--all]:
the files (not in the build) that the roots reach through imports and same-package names, one path a line
(relative to src/main/java); pending/ files count as sources. --who lists the files that refer to each root."""
import os, re, sys, subprocess
repo = sys.argv[1]; roots = [a for a in sys.argv[2:] if not a.startswith('--')]
java = os.path.join(repo, 'src/main/java')
listed = {l.strip() for l in open(os.path.join(repo, 'build-files.txt')) if l.strip() and not l.startswith('#')}
files = []; absof = {}
import glob as _g
bases=[(java,'')]+[(b,'') for b in _g.glob(os.path.join(repo,'pending/*/src/main/java'))]+[(b,'') for b in _g.glob(os.path.join(repo,'pending/*/src')) if not os.path.isdir(os.path.join(b,'main'))]+[(os.path.join(repo,'pending/oldsvc'),'org/jw/jwlanguage/')]
for base,pre in bases:
  for d, _, ns in os.walk(base):
    for n in ns:
        if n.endswith(('.java', '.kt')):
            r=pre+os.path.relpath(os.path.join(d, n), base)
            if r not in absof: files.append(r); absof[r]=os.path.join(d,n)
pkg_of = {}; byfq = {}; bypkg = {}
pkgre = re.compile(r'^\s*package\s+([\w.]+)', re.M)
topfun = re.compile(r'^(?:public |internal )?(?:inline |suspend )*(?:fun|val|var|object|class|interface|enum class|data class|sealed class|abstract class|open class|typealias)\s+(?:<[^>]*>\s*)?(?:[\w.<>, ]+\.)?(\w+)', re.M)
text = {}
for f in files:
    t = open(absof[f], errors='replace').read(); text[f] = t
    m = pkgre.search(t); p = m.group(1) if m else ''
    pkg_of[f] = p
    stem = os.path.basename(f).rsplit('.', 1)[0]
    names = {stem}
    if f.endswith('.kt'):
        names |= set(topfun.findall(t)); names.add(stem + 'Kt')
        jn = re.search(r'@file:JvmName\("(\w+)"\)', t)
        if jn: names.add(jn.group(1))
    for n in names:
        byfq.setdefault(p + '.' + n, set()).add(f)
        bypkg.setdefault(p, {}).setdefault(n, set()).add(f)
impre = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?', re.M)
ident = re.compile(r'\b[A-Za-z_]\w*\b')
def refs(f):
    t = text[f]; out = set()
    for m in impre.finditer(t):
        q = m.group(1)
        if m.group(2): continue
        parts = q.split('.')
        for i in range(len(parts), 1, -1):
            k = '.'.join(parts[:i])
            if k in byfq: out |= byfq[k]; break
    same = bypkg.get(pkg_of[f], {})
    toks = set(ident.findall(t))
    for n in toks & set(same): out |= same[n]
    # fully qualified in-body refs
    for m in re.finditer(r'\b((?:[a-z]\w*\.)+[A-Z]\w*)', t):
        if m.group(1) in byfq: out |= byfq[m.group(1)]
    out.discard(f); return out
if '--scc' in sys.argv:
    import sys as _s; _s.setrecursionlimit(100000)
    nodes=[f for f in files if f not in listed]
    G={f:[g for g in refs(f) if g not in listed] for f in nodes}
    idx={};low={};on=set();st=[];comps=[];c=[0]
    def sc(v):
        idx[v]=low[v]=c[0];c[0]+=1;st.append(v);on.add(v)
        for w in G[v]:
            if w not in idx: sc(w);low[v]=min(low[v],low[w])
            elif w in on: low[v]=min(low[v],idx[w])
        if low[v]==idx[v]:
            comp=[]
            while True:
                w=st.pop();on.discard(w);comp.append(w)
                if w==v:break
            comps.append(comp)
    for v in nodes:
        if v not in idx: sc(v)
    import json; json.dump({'comps':comps,'G':G},open('/tmp/scc.json','w'))
    comps.sort(key=len,reverse=True); print([len(x) for x in comps[:10]], len(comps))
    sys.exit()
if '--who' in sys.argv:
    for r in roots:
        who=[f for f in files if r in refs(f)]
        print(r, len(who)); [print('   ', w, 'IN' if w in listed else '') for w in sorted(who)]
    sys.exit()
barrier=set()
for a in sys.argv:
    if a.startswith('--barrier='): barrier=set(l.strip() for l in open(a.split('=',1)[1]) if l.strip())
seen = set(); stack = list(roots)
allmode = '--all' in sys.argv
while stack:
    f = stack.pop()
    if f in seen: continue
    seen.add(f)
    if f in listed and not allmode: continue
    if f in barrier: continue
    stack.extend(refs(f) - seen)
for f in sorted(seen):
    if allmode or f not in listed: print(f)
if '--who' in sys.argv:
    pass
