#!/usr/bin/env python3
"""Recomputes build/excluded.txt: tries every listed file that has no reason of its own, then leaves out again,
one round at a time, each file that javac or kotlinc rejects (or whose supertypes can't be resolved), until
`mvn compile` passes. With --keep it starts from the listed files instead of trying them all. Lines with a reason ('path  # reason') stay as they are."""
import os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
SRC = 'src/main/java/'
LIST = 'build/excluded.txt'

def read():
    header, reasoned, plain = [], [], []
    for line in open(LIST).read().splitlines():
        if line.startswith('#') or not line.strip():
            header.append(line)
        elif '#' in line:
            reasoned.append(line)
        else:
            plain.append(line.strip())
    return header, reasoned, plain

def write(header, reasoned, plain):
    open(LIST, 'w').write('\n'.join(header + reasoned + sorted(set(plain))) + '\n')

def source_of(cls):
    parts = cls.split('.')
    for k in range(len(parts), 0, -1):
        for ext in ('.java', '.kt'):
            f = '/'.join(parts[:k]) + ext
            if os.path.exists(SRC + f):
                return f
    return None

header, reasoned, plain = read()
keep_out = plain if "--keep" in sys.argv else []
write(header, reasoned, keep_out)
for round_ in range(60):
    r = subprocess.run(['mvn', '-B', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(f'target/refresh-round-{round_}.log', 'w').write(out)
    if 'BUILD SUCCESS' in out:
        print(f'compiles; {len(keep_out)} files left out'); break
    bad = {m.group(1) for m in re.finditer(r'target/filtered-src/([^\s:]+\.(?:java|kt))', out)}
    bad |= {f for f in (source_of(m.group(1)) for m in re.finditer(r'class ([\w.$]+), unresolved supertypes', out)) if f}
    bad = {b for b in bad if os.path.exists(SRC + b)}
    if not bad:
        open('target/refresh-excluded.log', 'w').write(out)
        sys.exit('the build fails outside src/main/java: see target/refresh-excluded.log')
    keep_out += sorted(bad)
    write(header, reasoned, keep_out)
    print(f'round {round_}: {len(bad)} more left out', flush=True)
