package com.bririria.quartz.nip34Git.git
