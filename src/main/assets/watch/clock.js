// Shared by the watch faces: each page shows the current time and redraws it every second.
function pad(n) {
    return (n < 10 ? '0' : '') + n;
}

function every(draw) {
    draw(new Date());
    setInterval(function () { draw(new Date()); }, 1000);
}

// Writes HH:MM:SS into the element with the given id.
function digital(id) {
    every(function (d) {
        document.getElementById(id).textContent = pad(d.getHours()) + ':' + pad(d.getMinutes()) + ':' + pad(d.getSeconds());
    });
}

// Draws a round face with hands on a square canvas. s: face, rim, marks, hands, second colours,
// and ears for a face with two round ears.
function analog(id, s) {
    var c = document.getElementById(id), g = c.getContext('2d'), r = c.width / 2, face = s.ears ? r * 0.62 : r - 8;
    function circle(x, y, radius, colour) {
        g.beginPath();
        g.arc(x, y, radius, 0, 2 * Math.PI);
        g.fillStyle = colour;
        g.fill();
    }
    function hand(turns, length, width, colour) {
        g.save();
        g.rotate(turns * 2 * Math.PI);
        g.beginPath();
        g.moveTo(0, length * 0.15);
        g.lineTo(0, -length);
        g.lineWidth = width;
        g.lineCap = 'round';
        g.strokeStyle = colour;
        g.stroke();
        g.restore();
    }
    every(function (d) {
        g.clearRect(0, 0, c.width, c.height);
        g.save();
        g.translate(r, s.ears ? r * 1.2 : r);
        if (s.ears) {
            circle(-face * 0.95, -face * 0.95, face * 0.55, s.rim);
            circle(face * 0.95, -face * 0.95, face * 0.55, s.rim);
        }
        circle(0, 0, face, s.rim);
        circle(0, 0, face * 0.94, s.face);
        for (var i = 0; i < 12; i++) {
            g.save();
            g.rotate(i * Math.PI / 6);
            g.fillStyle = s.marks[i % s.marks.length];
            g.fillRect(-face * 0.02, -face * 0.88, face * 0.04, face * (i % 3 ? 0.08 : 0.14));
            g.restore();
        }
        var sec = d.getSeconds(), min = d.getMinutes() + sec / 60;
        hand((d.getHours() % 12 + min / 60) / 12, face * 0.5, face * 0.07, s.hands);
        hand(min / 60, face * 0.75, face * 0.05, s.hands);
        hand(sec / 60, face * 0.85, face * 0.02, s.second);
        circle(0, 0, face * 0.05, s.second);
        g.restore();
    });
}
